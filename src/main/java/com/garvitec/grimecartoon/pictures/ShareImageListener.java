/*
 * Share button handler: sends the file at Main2Activity's imagePath as image/png through the
 * system share chooser.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class ShareImageListener implements View.OnClickListener {

    private final Main2Activity activity;

    ShareImageListener(Main2Activity main2Activity) {
        activity = main2Activity;
    }

    @Override
    public void onClick(View v) {

        File file = new File(activity.imagePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    activity, "com.garvitec.grimecartoon.pictures.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
