/*
 * Positive button of Main2Activity's delete prompt: deletes the file at the activity's imagePath,
 * then closes the activity.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final Main2Activity activity;

    DeleteConfirmListener(Main2Activity main2Activity) {
        activity = main2Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(activity.imagePath);
        file.delete();
        // finish runs whether or not delete returned true.
        activity.finish();
    }
}
