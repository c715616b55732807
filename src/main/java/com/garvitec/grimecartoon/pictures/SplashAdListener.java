/*
 * Interstitial ad listener for SplashActivity that only calls the base onAdLoaded, adding no
 * behaviour of its own.
 */
package com.garvitec.grimecartoon.pictures;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    private final SplashActivity activity;

    SplashAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAdLoaded() {

        super.onAdLoaded();
    }
}
