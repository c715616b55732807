/*
 * Applies a tapped effect item as the background of the bgEffect view, and the cross_mark item
 * clears that background.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

class EffectClickListener implements View.OnClickListener {

    private final MainActivity.StickerListAdapter adapter;
    private final int position;

    EffectClickListener(MainActivity.StickerListAdapter stickerListAdapter, int i) {
        adapter = stickerListAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {

        // A resId equal to cross_mark selects the clear case; any other resId is used directly as
        // the background drawable.
        if (adapter.items.get(position).resId == R.drawable.cross_mark) {
            adapter.activity.findViewById(R.id.bgEffect).setBackgroundDrawable(null);
        } else {
            adapter.activity.findViewById(R.id.bgEffect).setBackgroundResource(adapter.items.get(position).resId);
        }

    }
}
