/*
 * Negative button of Main2Activity's delete prompt: onClick does nothing, so the dialog closes and
 * the image file stays.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    private final Main2Activity activity;

    CancelDeleteListener(Main2Activity main2Activity) {
        activity = main2Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
