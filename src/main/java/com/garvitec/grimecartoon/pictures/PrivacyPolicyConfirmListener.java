/*
 * A Yes click parses the privacy_policy_link string into a URI and starts a VIEW intent on it from
 * the splash activity; if no app can view that URI, startActivity throws
 * ActivityNotFoundException.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Yes" in the privacy dialog: opens the privacy policy link from string resources.
 */
class PrivacyPolicyConfirmListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;

    PrivacyPolicyConfirmListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_link))));
    }
}
