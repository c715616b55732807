/*
 * Click handler that shows an "Enjoy !" toast and hides MainActivity's ttImageView.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;
import android.widget.Toast;

class HideBannerListener implements View.OnClickListener {

    private final MainActivity activity;

    HideBannerListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity,"Enjoy !",Toast.LENGTH_LONG).show();

        // GONE rather than INVISIBLE, so the view also stops taking up layout space.
        activity.ttImageView.setVisibility(View.GONE);

    }
}
