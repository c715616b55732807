/*
 * Handles the buttons of the permission rationale dialog that SplashActivity shows after a
 * refusal.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.DialogInterface;

class PermissionRationaleListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;

    PermissionRationaleListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // showMessageDialog binds this listener to both OK and Cancel, so the switch lets only OK
        // request the permissions again; Cancel just closes.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                activity.checkAndRequestPermissions();
                break;
        }
    }
}
