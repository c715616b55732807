/*
 * A No click runs no code of its own, so nothing is started, as privacyPolicyOpensOnlyOnYes
 * checks; the AlertDialog dismisses itself after the click.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.DialogInterface;

/**
 * "No" in the privacy dialog: stays in the app; the dialog closes by itself.
 */
class PrivacyPolicyCancelListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;

    PrivacyPolicyCancelListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
