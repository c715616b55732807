/*
 * Home screen where the user takes or picks a photo, crops it square and hands it to MainActivity
 * for editing, with banner, interstitial and native ads around it. A camera shot goes from
 * openCamera to request 610, then startCrop in place. A gallery pick returns as request 2 and is
 * cropped into a new DCIM file. Both crops come back as UCrop.REQUEST_CROP and start MainActivity.
 * cameraFilePath carries the shot's location between these calls and across recreation.
 * Permissions are asked at start under code 7.
 */
package com.garvitec.grimecartoon.pictures;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Current interstitial; loadInterstitialAd replaces it after each show, and
     * CameraButtonListener and onActivityResult read it.
     */
    InterstitialAd interstitialAd;
    private Uri galleryUri;
    /**
     * "file:" plus the absolute path of the last file from createImageFile, so Uri.parse turns it
     * back into a file URI; it is empty until a file is created.
     */
    String cameraFilePath = "";


    /**
     * Source and destination may be the same URI, as for camera shots, in which case the crop
     * overwrites the source file.
     */
    private void startCrop(Uri uri, Uri destinationUri) {
        UCrop uCrop = UCrop.of(uri, destinationUri);
        // 5:5 fixes the crop box to a square, the same as 1:1.
        uCrop.withAspectRatio(5, 5);
        // The crop result comes back to onActivityResult with request code UCrop.REQUEST_CROP.
        uCrop.start(SplashActivity.this);
    }

    /**
     * OK and Cancel share one listener, so that listener must tell the buttons apart by its which
     * argument.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", listener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Creates an empty .jpg under DCIM/Camera and records it in cameraFilePath. For example,
     * "JPEG_<millis>_" plus ".jpg" gives ".../DCIM/Camera/JPEG_<millis>_<digits>.jpg", because
     * createTempFile inserts digits between the prefix and the suffix. Returns null when the file
     * can't be created, for example when DCIM/Camera is missing.
     */
    private File createImageFile() {
        File image = null;
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir );
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        cameraFilePath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * True when an active network exists and is connected or connecting; false when
     * getActiveNetworkInfo returns null because there is no active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Checks CAMERA and both storage permissions and requests only the missing ones under code 7,
     * which onRequestPermissionsResult answers. Returns true only if all three are already
     * granted. For example, with CAMERA granted and both storage permissions denied, the request
     * holds WRITE and READ and the method returns false.
     */
    final boolean checkAndRequestPermissions() {

        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write_storage_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_storage_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (write_storage_permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (read_storage_permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 7 );
            return false;
        }
        return true;
    }

    /**
     * Launches the camera app to write into a fresh file from createImageFile; the result returns
     * to onActivityResult with code 610. If no file can be made, it returns without starting
     * anything.
     */
    final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = null;
        try {
            // createImageFile also stores the file's location in cameraFilePath, which the 610
            // branch of onActivityResult reads once the camera returns.
            imageFile = createImageFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (imageFile == null) {
            return;
        }
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    SplashActivity.this, "com.garvitec.grimecartoon.pictures.provider", imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 610);
    }

        /**
         * Makes a new InterstitialAd and starts loading it. Because an interstitial shows only
         * once, this runs again after each show, replacing the old object in interstitialAd.
         */
        final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(SplashActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    /**
     * Asks before leaving the app to read the privacy policy; Yes goes to
     * PrivacyPolicyConfirmListener and No goes to PrivacyPolicyCancelListener.
     */
    public void showPrivacyPolicyDialog(){
        // Initialize a new instance of alert dialog builder object
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(SplashActivity.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {

            builder = new AlertDialog.Builder(SplashActivity.this);

        }
        builder.setTitle("Privacy Policy ");
        builder.setMessage("Are you sure you want to exit the app to read privacy policy  ?");

        builder.setPositiveButton(android.R.string.yes, new PrivacyPolicyConfirmListener(this));

        // Set the alert dialog no button click listener
        builder.setNegativeButton(android.R.string.no, new PrivacyPolicyCancelListener(this));


        builder.setIcon(android.R.drawable.ic_dialog_alert);

        // Display the alert dialog on interface
        builder.show();

    }


    /**
     * Routes the results of the three activities this screen starts: UCrop.REQUEST_CROP opens the
     * editor, code 2 crops a gallery pick and code 610 crops a camera shot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);


        // Because of this early return, every branch below runs only for RESULT_OK; a cancelled
        // camera, gallery or crop does nothing.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // getOutput reads the cropped image's URI from the result intent; null leaves only the
            // log entry and nothing is opened.
            Uri resultUri = UCrop.getOutput(intent);
            if (resultUri != null) {
                Intent editorIntent = new Intent(this, MainActivity.class);
                try {
                    // The editor receives the crop as the "uri" extra, with "realPath" set to
                    // false.
                    editorIntent.putExtra("uri", resultUri);
                    editorIntent.putExtra("realPath", false);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                startActivity(editorIntent);
                // The interstitial is shown right after the editor starts; if it isn't ready yet,
                // a fresh one is loaded instead.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                        loadInterstitialAd();
                    }
                }
            } else Log.e("Error", "Error wile fetching image from gallery");
        } else {
            if (requestCode == 2) {
                // Code 2 carries the chosen image's URI in getData. It is cropped into a new file
                // from createImageFile, which also replaces cameraFilePath, so the picked original
                // is not overwritten.
                galleryUri = intent.getData();
                File destinationFile = createImageFile();
                if (destinationFile == null) {
                    return;
                }
                Uri destinationUri = Uri.fromFile(destinationFile);
                startCrop(galleryUri, destinationUri);
            }
            if (requestCode == 610  &&  resultCode == Activity.RESULT_OK) {
                // cameraFilePath names the file the camera wrote into; passing it as both source
                // and destination makes the crop replace the original shot.
                Uri imageUri = Uri.parse(cameraFilePath);
                startCrop(imageUri, imageUri);
            }
        }


    }


    /**
     * Order of setup: restore cameraFilePath, inflate the layout, ask for permissions, wire the
     * four buttons and start an interstitial load. It then shows a random header and finally
     * initialises the ads SDK and requests the native ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may run long enough for this screen to be recreated before its result.
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("cameraFilePath", "");
        }
        setContentView(R.layout.activity_splash_change);
        mAdView = findViewById(R.id.ad_view);

        ImageView headerImage = findViewById(R.id.imgchange);

        //ad management

        AdRequest adRequest = new AdRequest.Builder().build();

        ImageView rateImage = findViewById(R.id.rate);

        ImageView cameraImage = findViewById(R.id.camera);

        ImageView galleryImage = findViewById(R.id.gallery);
        Button infoButton = findViewById(R.id.info);

        // The buttons below are wired whether or not this returns true.
        checkAndRequestPermissions();
                    infoButton.setOnClickListener(new PrivacyButtonListener(this));

                    // Loading starts here so an interstitial can be ready by the first camera tap
                    // or crop result.
                    loadInterstitialAd();

                    rateImage.setOnClickListener(new MoreAppsListener(this));


                    cameraImage.setOnClickListener(new CameraButtonListener(this));

                    galleryImage.setOnClickListener(new GalleryButtonListener(this));

        // nextInt(11) gives 0..10, so headerNumber is 1..11 and every value matches exactly one
        // case below.
        int headerNumber = new Random().nextInt(11) + 1;

        isNetworkConnected();

        switch(headerNumber) {



            case 1:
                headerImage.setImageResource(R.drawable.w1);

                break;
            case 2:
                headerImage.setImageResource(R.drawable.w2);

                break;


            case 3:
                headerImage.setImageResource(R.drawable.w3);

                break;


            case 4:
                headerImage.setImageResource(R.drawable.w4);

                break;


            case 5:
                headerImage.setImageResource(R.drawable.w5);

                break;


            case 6:
                headerImage.setImageResource(R.drawable.w6);

                break;
            case 7:
                headerImage.setImageResource(R.drawable.w7);

                break;
            case 8:
                headerImage.setImageResource(R.drawable.w8);

                break;
            case 9:
                headerImage.setImageResource(R.drawable.w9);

                break;
            case 10:
                headerImage.setImageResource(R.drawable.w10);

                break;
            case 11:
                headerImage.setImageResource(R.drawable.w11);

                break;

        }


                    // initialize takes the app id string; the AdLoader then requests a unified
                    // native ad that NativeAdListener places in my_template.
                    MobileAds.initialize(this,   getString(R.string.Appid));
                    AdLoader.Builder builder = new AdLoader.Builder(this,  getString(R.string.nativead));
                    builder.forUnifiedNativeAd(new NativeAdListener(this));

                    builder.build()
                            .loadAd(new AdRequest.Builder().build());







    }

    /**
     * Stored under the same key onCreate reads, so a camera result that arrives after the activity
     * is recreated still finds its file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
    }

    /**
     * Handles the answer to code 7 from checkAndRequestPermissions. A permission left out of the
     * request was already granted, so the map starts all three as granted and then overwrites the
     * ones that were asked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("in fragment on request", "Permission callback called-------");
        switch (requestCode) {
            case 7: {

                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all three permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // The loop runs only for a non-empty grantResults; an empty array means the
                    // request was interrupted. The two arrays are parallel, so index i pairs a
                    // name with its result. For example, asking only WRITE and READ gives length
                    // 2, and CAMERA keeps its preset GRANTED.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if ((perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                            && (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                            && (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    ) {
                        Log.d("in fragment on request", "CAMERA & WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE permission granted");
                    }
                    else {
                        Log.d("in fragment on request", "Some permissions are not granted ask again ");
                        // shouldShowRequestPermissionRationale is true for a permission denied
                        // without choosing not to be asked again. If any of the three qualifies,
                        // the dialog offers another request; otherwise only a toast points to
                        // settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        ) {
                            showMessageDialog("Camera and Storage Permission required for this app", new PermissionRationaleListener(this));
                        }
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

}
