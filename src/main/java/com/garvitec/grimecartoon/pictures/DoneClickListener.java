/*
 * On click, draws the activity's bgEffect view, with its background frame and all its child views,
 * onto a new ARGB_8888 bitmap of the view's pixel size. It writes that bitmap at PNG quality 100
 * into the public DCIM/Camera folder and starts Main2Activity only when the write succeeds.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Done: saves the edited picture as a PNG under DCIM/Camera and opens Main2Activity with its path.
 */
class DoneClickListener implements View.OnClickListener {

    private final MainActivity activity;

    DoneClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // bgEffect holds the photo and the stickers, and its background is the frame.
        View picture = activity.findViewById(R.id.bgEffect);
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File file = new File(storageDir, "PNG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here means Main2Activity is never opened with a path whose write failed.
            return;
        }
        Intent intent = new Intent(activity, Main2Activity.class);
        intent.putExtra("path", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
