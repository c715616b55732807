/*
 * Handles a tap on a sticker in the grid: hides the grid, records the tapped position in the
 * adapter and adds a new EffectView with that sticker to MainActivity's stickerContainer.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

import com.garvitec.grimecartoon.pictures.custom.EffectView;

class ThumbnailClickListener implements View.OnClickListener {

    private final MainActivity.StickerGridAdapter adapter;
    private final int position;

    ThumbnailClickListener(MainActivity.StickerGridAdapter stickerGridAdapter, int i) {
        adapter = stickerGridAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
    adapter.activity.stickerRecycler.setVisibility(View.GONE); // hide the sticker list once a sticker is selected
    // clickCount takes the tapped index. The asset path is categoryId/position.png, so categoryId
    // 2 and position 3 load "2/3.png".
    adapter.clickCount = position;

    adapter.activity.stickerContainer.addView(new EffectView(adapter.activity,MainActivity.loadAssetBitmap(adapter.activity,adapter.categoryId+"/"+position+".png"))); //Loading the effect you pressed
    }
}
