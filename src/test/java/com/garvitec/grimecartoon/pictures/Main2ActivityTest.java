/*
 * Tests Main2Activity on a real PNG file. setUp writes a blank 64×48 image as PNG_1.png in the
 * shared camera folder and starts the activity with its absolute path in the "path" extra, as
 * DoneClickListener does. The tests cover the preview, saving with its rate dialog, sharing
 * through the FileProvider and the delete prompt on Back.
 */
package com.garvitec.grimecartoon.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The preview of the picture that the editor saved. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private File picture;
    private Main2Activity activity;

    @Before
    public void setUp() throws Exception {
        File cameraDir = DeviceStorage.cameraDir();
        picture = new File(cameraDir, "PNG_1.png");
        // Only the width, 64, is checked later; the pixels stay transparent.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_ARGB), "png", picture);
        // setup() runs create, start and resume, so the views and their listeners exist before any
        // test runs.
        activity = Robolectric.buildActivity(Main2Activity.class,
                new Intent().putExtra("path", picture.getAbsolutePath())).setup().get();
    }

    /**
     * Clicks a button of the newest dialog, then drains the main looper so that work posted by the
     * click, such as a follow-up dialog or a started activity, is done before the caller asserts.
     */
    private static AlertDialog clickInLatestDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsThePictureAtPath() {
        // On this screen, the rate ImageView is the one that shows the preview.
        ImageView shown = activity.findViewById(R.id.rate);
        assertEquals(64, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void saveToastsThenOffersRateAndBackJustCloses() {
        activity.findViewById(R.id.floatingActionButton2).performClick();
        assertEquals(activity.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());
        // The save toast is followed by a dialog whose title is checked after the click; its
        // positive button starts the rate link.
        AlertDialog saved = clickInLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Image Saved ! \uD83D\uDC4D ",
                ((TextView) saved.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.rateuslink), rate.getDataString());

        // Once the picture is saved, Back finishes at once: no new dialog appears and the file
        // stays.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(picture.exists());
        assertEquals(saved, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() {
        activity.findViewById(R.id.floatingActionButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The file appears as camera/PNG_1.png under the provider authority, which relies on
        // DeviceStorage's fixed root.
        assertEquals(Uri.parse("content://com.garvitec.grimecartoon.pictures.provider/camera/PNG_1.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backBeforeSavingAsksToDeleteNoKeepsAndYesDeletes() {
        // Before any save, Back asks first: No keeps both the file and the activity, and a second
        // Back answered with Yes deletes the file and finishes.
        activity.onBackPressed();
        AlertDialog dialog = clickInLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Delete entry", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(picture.exists());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        clickInLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        assertTrue(activity.isFinishing());
    }
}
