/*
 * Click handler for SplashActivity's info button; it opens the privacy policy confirmation dialog
 * through showPrivacyPolicyDialog.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

class PrivacyButtonListener implements View.OnClickListener {

    private final SplashActivity activity;

    PrivacyButtonListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrivacyPolicyDialog();
    }
}
