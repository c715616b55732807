/*
 * Click handler that only forwards the tap to MainActivity.showEmojiPanel.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

class EmojiPanelListener implements View.OnClickListener {

    private final MainActivity activity;

    EmojiPanelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmojiPanel();

    }
}
