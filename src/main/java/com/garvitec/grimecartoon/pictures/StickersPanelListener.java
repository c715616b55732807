/*
 * Click handler that only forwards the tap to MainActivity.showStickersPanel.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

class StickersPanelListener implements View.OnClickListener {

    private final MainActivity activity;

    StickersPanelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showStickersPanel();
    }
}
