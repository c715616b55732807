/*
 * Negative button of Main2Activity's rate-us dialog: onClick does nothing, so the dialog closes
 * without opening the store.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.DialogInterface;

class NoThanksListener implements DialogInterface.OnClickListener {

    private final Main2Activity activity;

    NoThanksListener(Main2Activity main2Activity) {
        activity = main2Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
