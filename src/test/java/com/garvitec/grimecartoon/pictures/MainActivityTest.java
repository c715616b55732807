/*
 * Tests the editor as SplashActivity starts it. setUp fills a 120×90 PNG with one colour in the
 * camera folder and passes it as a file URI with "realPath" false. Each test drives a panel or
 * button by clicks and checks the views that MainActivity exposes, from adding and dragging
 * stickers to the bitmap that Done writes.
 */
package com.garvitec.grimecartoon.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvitec.grimecartoon.pictures.custom.EffectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The editor, started as SplashActivity starts it after the crop. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This colour fills every pixel of the photo, so Done's output can be searched for this exact
     * value.
     */
    private static final int PHOTO_COLOR = 0xFF3366CC;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        File cameraDir = DeviceStorage.cameraDir();
        File cropped = new File(cameraDir, "cropped.png");
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                image.setRGB(x, y, PHOTO_COLOR);
            }
        }
        ImageIO.write(image, "png", cropped);
        // Uri.fromFile gives a file: URI, which ContentResolver.openInputStream also opens.
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(cropped)).putExtra("realPath", false);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Lets the lists lay out their rows, then taps row i of the given list. */
    private void tapRow(int listId, int i) {
        // Idling runs layout so the rows exist; a child index matches the adapter position only
        // while no row has scrolled off.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(listId)).getChildAt(i).performClick();
    }

    @Test
    public void showsTheCroppedPhoto() {
        Bitmap photo = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo)).getDrawable()).getBitmap();
        // Width and height both match the 120×90 image, so it was decoded at full size.
        assertEquals(120, photo.getWidth());
        assertEquals(90, photo.getHeight());
    }

    @Test
    public void firstStickerCategoryOpensFolderOneAndTheChosenStickerIsAdded() {
        activity.findViewById(R.id.stickersButton).performClick();
        tapRow(R.id.panelRecycler, 0);
        // Category row 0 opens folder 1, and that folder holds 3 stickers.
        assertEquals(View.VISIBLE, activity.stickerRecycler.getVisibility());
        assertEquals(1, activity.stickerAdapter.categoryId);
        assertEquals(3, activity.stickerAdapter.getItemCount());

        // Choosing thumbnail 2 hides the grid and adds one EffectView to the container.
        tapRow(R.id.stickerRecycler, 2);
        assertEquals(View.GONE, activity.stickerRecycler.getVisibility());
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertTrue(activity.stickerContainer.getChildAt(0) instanceof EffectView);
    }

    @Test
    public void stickersStackAndADragMovesOne() {
        // The stickers panel is reopened each round because choosing a sticker hides the grid.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.stickersButton).performClick();
            tapRow(R.id.panelRecycler, 1);
            tapRow(R.id.stickerRecycler, 0);
        }
        assertEquals(2, activity.stickerContainer.getChildCount());
        View top = activity.stickerContainer.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Without an offset, the raw coordinates equal these, so DOWN at (10,10) and then MOVE at
        // (40,25) moves the sticker by (30,15); UP adds nothing.
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 25, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 25, 0));
        assertEquals(30f, top.getTranslationX(), 0f);
        assertEquals(15f, top.getTranslationY(), 0f);
        // The lower sticker keeps zero translation, so only the touched view moves.
        assertEquals(0f, activity.stickerContainer.getChildAt(0).getTranslationX(), 0f);
    }

    @Test
    public void emojiOpenTheGridOfFolderZero() {
        activity.findViewById(R.id.emojiButton).performClick();
        assertEquals(View.VISIBLE, activity.stickerRecycler.getVisibility());
        // Emoji go straight to folder 0 without a category row.
        assertEquals(0, activity.stickerAdapter.categoryId);
        tapRow(R.id.stickerRecycler, 1);
        assertEquals(1, activity.stickerContainer.getChildCount());
    }

    @Test
    public void aFrameBecomesTheBackgroundAndCrossMarkClearsIt() {
        activity.findViewById(R.id.framesButton).performClick();
        tapRow(R.id.panelRecycler, 1);
        View bgEffect = activity.findViewById(R.id.bgEffect);
        // getCreatedFromResId shows which drawable became the background: frame_1, from row 1.
        assertEquals(R.drawable.frame_1, shadowOf(bgEffect.getBackground()).getCreatedFromResId());
        tapRow(R.id.panelRecycler, 0);
        // Row 0, the cross mark, removes the background altogether.
        assertNull(bgEffect.getBackground());
    }

    @Test
    public void tappingTheHintToastsAndHidesIt() {
        activity.ttImageView.performClick();
        assertEquals("Enjoy !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.ttImageView.getVisibility());
    }

    @Test
    public void closeFinishesTheEditor() {
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneSavesThePictureAsShownAndOpensThePreview() {
        activity.findViewById(R.id.doneButton).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("path"));
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View bgEffect = activity.findViewById(R.id.bgEffect);
        // The saved PNG has bgEffect's own pixel size, because it is a drawing of that view.
        assertEquals(bgEffect.getWidth(), picture.getWidth());
        assertEquals(bgEffect.getHeight(), picture.getHeight());
        boolean holdsPhoto = false;
        // Both loop conditions test holdsPhoto, so the scan stops at the first pixel of the
        // photo's colour.
        for (int x = 0; x < picture.getWidth() && !holdsPhoto; x++) {
            for (int y = 0; y < picture.getHeight() && !holdsPhoto; y++) {
                holdsPhoto = picture.getPixel(x, y) == PHOTO_COLOR;
            }
        }
        assertTrue(holdsPhoto);
    }
}
