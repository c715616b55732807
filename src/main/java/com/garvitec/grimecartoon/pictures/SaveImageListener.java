/*
 * Save button handler in Main2Activity: shows a success toast and sets imageSaved, so a later back
 * press closes without the delete prompt. It then shows the rate-us dialog.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;
import android.widget.Toast;

class SaveImageListener implements View.OnClickListener {

    private final Main2Activity activity;

    SaveImageListener(Main2Activity main2Activity) {
        activity = main2Activity;
    }

    @Override
    public void onClick(View v) {

        Toast.makeText(activity, R.string.save_successful, Toast.LENGTH_SHORT).show();
        activity.imageSaved = true;
        activity.showSavedDialog();
    }
}
