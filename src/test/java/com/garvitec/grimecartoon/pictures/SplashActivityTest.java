/*
 * Tests IntroActivity and SplashActivity under Robolectric. setUp points storage at the shared
 * camera folder, starts the splash screen and clears the intent queue, so each test sees only what
 * its own clicks and callbacks start. Tests feed results straight into onRequestPermissionsResult
 * and onActivityResult with the request codes 7, 610, 2 and UCrop.REQUEST_CROP, and read dialogs,
 * toasts and started intents back through Robolectric's shadows.
 */
package com.garvitec.grimecartoon.pictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The intro and the start screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Order matters: the permission request is compared element by element, and the grant arrays
     * below give one result per entry in this order.
     */
    private static final String[] ALL = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * G and D stand for granted and denied, so {G, D, G} means storage granted and CAMERA denied.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    private SplashActivity activity;
    /**
     * The folder that DeviceStorage returns, where the camera and crop files are checked.
     */
    private File cameraDir;

    @Before
    public void setUp() {
        cameraDir = DeviceStorage.cameraDir();
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permission request of onCreate goes out as a started activity.
        shadowOf(activity).clearNextStartedActivities();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button in the newest dialog and then idles the main looper, so any dialog, request
     * or activity the click posts is in place before the caller checks it.
     */
    private static AlertDialog clickInLatestDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    /**
     * Reads a dialog's text view by id, such as its title or its message.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void introOpensTheStartScreenAndCloses() {
        // It finishes in onCreate, so, as on a device, its lifecycle stops there.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void startScreenShowsAHeaderPictureAndAsksForPermissions() {
        // The header drawable's entry name must be w1 to w11: for example, w7 and w10 match, while
        // w0 and w12 don't.
        int header = shadowOf(((ImageView) activity.findViewById(R.id.imgchange)).getDrawable()).getCreatedFromResId();
        assertTrue(activity.getResources().getResourceEntryName(header).matches("w([1-9]|1[01])"));
        // isShown is true only if the view is attached and it and all its ancestors are visible.
        for (int id : new int[] {R.id.camera, R.id.gallery, R.id.rate, R.id.info, R.id.my_template, R.id.ad_view}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // onCreate asks for all three permissions at once under request code 7.
        assertEquals(7, request.requestCode);
        assertArrayEquals(ALL, request.requestedPermissions);
    }

    @Test
    public void allPermissionsGrantedAsksNothingMore() {
        activity.onRequestPermissionsResult(7, ALL, new int[] {G, G, G});
        // With every result granted, neither a dialog nor a toast appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void deniedButAskablePermissionsShowTheDialogWhoseOkAsksAgain() {
        // Camera can still be asked for, which selects the explaining dialog rather than the
        // settings toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(7, ALL, new int[] {G, D, G});
        AlertDialog dialog = clickInLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Camera and Storage Permission required for this app", text(dialog, android.R.id.message));
        // Cancel sends no new request: the last request is still the one from onCreate.
        assertSame(first, shadowOf(activity).getLastRequestedPermission());

        // With storage granted by now, OK asks again only for the permission still missing:
        // CAMERA.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(7, ALL, new int[] {G, D, G});
        clickInLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void permissionsDeniedForGoodPointToSettings() {
        // A denied permission with no rationale to show leads to the settings toast and no dialog.
        activity.onRequestPermissionsResult(7, ALL, new int[] {D, G, G});
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraWritesIntoANewCameraFileThatIsCroppedInPlace() {
        activity.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera intent gets request code 610 and a provider content URI as its output; the
        // file behind that URI exists before the camera writes to it.
        assertEquals(610, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.garvitec.grimecartoon.pictures.provider", output.getAuthority());
        File photo = new File(cameraDir, output.getLastPathSegment());
        // Names look like JPEG_123_456.jpg: digits, an underscore, then optional digits.
        assertTrue(photo.getName().matches("JPEG_\\d+_\\d*\\.jpg") && photo.exists());

        // The result carries no data: the activity crops the file it created itself, and the
        // crop's input and output are that same file, at a 1:1 ratio.
        activity.onActivityResult(610, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), ((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        assertEquals(photo.getPath(), ((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
        // X divided by Y must equal 1, as with 1/1 or 16/16.
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0)
                / crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0f);
    }

    @Test
    public void cameraPhotoIsStillCroppedWhenTheStartScreenIsRecreatedMeanwhile() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().findViewById(R.id.camera).performClick();
        Uri output = shadowOf(controller.get()).getNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // After recreation, the new instance still crops the same file, so the file path outlives
        // the first instance.
        SplashActivity recreated = controller.recreate().get();
        // The recreated instance repeats onCreate's permission request, which is cleared first.
        shadowOf(recreated).clearNextStartedActivities();
        recreated.onActivityResult(610, Activity.RESULT_OK, null);
        Uri input = shadowOf(recreated).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertEquals(new File(cameraDir, output.getLastPathSegment()).getPath(), input.getPath());
    }

    @Test
    public void galleryPickIsCroppedIntoANewCameraFile() {
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());

        // A picked content URI becomes the crop input unchanged; the output is a new file that
        // already exists in the camera folder.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        File destination = new File(((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
        assertEquals(cameraDir, destination.getParentFile());
        assertTrue(destination.exists());
    }

    @Test
    public void galleryPickWithoutACameraFolderStartsNoCrop() {
        // With the camera folder removed, a gallery pick with a valid content URI starts no
        // activity at all.
        for (File file : cameraDir.listFiles()) {
            file.delete();
        }
        cameraDir.delete();
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cropResultOpensTheEditorAndLoadsANewInterstitial() {
        Uri cropped = Uri.fromFile(new File(cameraDir, "JPEG_1_2.jpg"));
        InterstitialAd first = activity.interstitialAd;
        // The crop result's output URI goes to MainActivity unchanged under "uri", with "realPath"
        // false, and a fresh interstitial replaces the old one.
        activity.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cropped, editor.getParcelableExtra("uri"));
        assertFalse(editor.getBooleanExtra("realPath", true));
        assertNotSame(first, activity.interstitialAd);
    }

    @Test
    public void cancelledResultsChangeNothing() {
        InterstitialAd first = activity.interstitialAd;
        // RESULT_CANCELED on each of the three codes starts nothing and keeps the same
        // interstitial.
        for (int requestCode : new int[] {2, UCrop.REQUEST_CROP, 610}) {
            activity.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(first, activity.interstitialAd);
    }

    @Test
    public void privacyPolicyOpensOnlyOnYes() {
        activity.findViewById(R.id.info).performClick();
        // The looper is idled so that a dialog shown through posted work is up before the click.
        idle();
        AlertDialog dialog = clickInLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Privacy Policy ", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.info).performClick();
        idle();
        clickInLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_link), link.getDataString());
    }

    @Test
    public void ratePictureOpensTheRateLink() {
        // The rate picture both opens the rate link and shows the "More app" toast.
        activity.findViewById(R.id.rate).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.rateuslink), link.getDataString());
        assertEquals("More app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arrivingNativeAdFillsTheTemplate() {
        // A mock with only a headline is enough for NativeAdListener to fill the template; the
        // headline lands in the template's first child.
        UnifiedNativeAd ad = mock(UnifiedNativeAd.class);
        when(ad.getHeadline()).thenReturn("Test headline");
        new NativeAdListener(activity).onUnifiedNativeAdLoaded(ad);
        TemplateView template = activity.findViewById(R.id.my_template);
        assertEquals("Test headline", ((TextView) ((ViewGroup) template).getChildAt(0)).getText().toString());
    }
}
