/*
 * Handles the camera button on SplashActivity. If an interstitial ad is ready it is shown and a
 * new one starts loading; either way the camera is opened next.
 */
package com.garvitec.grimecartoon.pictures;

import android.util.Log;
import android.view.View;

class CameraButtonListener implements  View.OnClickListener {

    private final SplashActivity activity;


        public CameraButtonListener(SplashActivity splashActivity) {
            activity= splashActivity;
        }

        @Override
        public void onClick ( View view){
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
                // An interstitial object shows only once, so a new one is requested right after
                // the show.
                activity.loadInterstitialAd();

            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            activity.openCamera();

        }

}
