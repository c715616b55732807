/*
 * Click handler that only forwards the tap to MainActivity.showFramePanel.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

class FramePanelListener implements View.OnClickListener {

    private final MainActivity activity;

    FramePanelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        activity.showFramePanel();

    }
}
