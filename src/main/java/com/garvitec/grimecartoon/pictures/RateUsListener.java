/*
 * Rate button of Main2Activity's saved-image dialog: opens the rateuslink string resource with an
 * ACTION_VIEW intent, so the system chooses the app that handles the link, for example a browser.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateUsListener implements DialogInterface.OnClickListener {

    private final Main2Activity activity;

    RateUsListener(Main2Activity main2Activity) {
        activity = main2Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.rateuslink))
                )
        );
    }
}
