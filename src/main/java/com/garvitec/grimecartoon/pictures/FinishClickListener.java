/*
 * Click handler that closes MainActivity by calling finish, so the screen below it in the back
 * stack returns.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    private final MainActivity activity;

    FinishClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
