/*
 * Starts the system image picker over external images from the splash activity it was given;
 * SplashActivity then receives the chosen image's URI and sends it to UCrop, as
 * galleryPickIsCroppedIntoANewCameraFile shows.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery button on the splash screen: opens the system image picker.
 */
class GalleryButtonListener implements View.OnClickListener {

    private final SplashActivity activity;

    GalleryButtonListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        // Request code 2 is matched in onActivityResult to crop the picked picture.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }
}
