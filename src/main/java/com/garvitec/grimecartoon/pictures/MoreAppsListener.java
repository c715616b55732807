/*
 * Click handler for SplashActivity's rate image that opens the rateuslink string resource and
 * shows a short "More app" toast.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MoreAppsListener implements View.OnClickListener {

    private final SplashActivity activity;

    MoreAppsListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View v) {

        // ACTION_VIEW lets the system choose the app that handles the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rateuslink))));
        Toast.makeText(activity,"More app",Toast.LENGTH_SHORT).show();

    }
}
