/*
 * Ad listener for MainActivity that only calls the base onAdLoaded, so it adds no behaviour of its
 * own.
 */
package com.garvitec.grimecartoon.pictures;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

    private final MainActivity activity;

    MainAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAdLoaded() {

        super.onAdLoaded();
    }
}
