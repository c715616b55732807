/*
 * Handles a tap on a category in the sticker list: it shows the sticker grid and gives it a new
 * StickerGridAdapter for that category.
 */
package com.garvitec.grimecartoon.pictures;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    private final MainActivity.StickerListAdapter adapter;
    private final int position;

    CategoryClickListener(MainActivity.StickerListAdapter stickerListAdapter, int i) {
        adapter = stickerListAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.stickerRecycler.setVisibility(View.VISIBLE);
        // The third argument is position+1, so the category at position 0 passes 1.
        adapter.activity.stickerAdapter = adapter.activity. new StickerGridAdapter(adapter.activity,adapter.items.get(position).category,position+1);
        adapter.activity.stickerRecycler.setAdapter(adapter.activity.stickerAdapter);
    }
}
