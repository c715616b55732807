/*
 * Builds the editor screen: onCreate loads the cropped photo from the "uri" extra, wires the panel
 * buttons and starts the banner and interstitial ads. Two RecyclerViews share the work:
 * panelRecycler lists either sticker categories or frames, and stickerRecycler shows a grid of one
 * asset folder's stickers. Panel listeners call back into the show methods, and the list and grid
 * adapters give each row its own click listener carrying the row's position.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Editor for the cropped photo that "uri" names: stickers, emoji and frames go on it, and Done
 * saves the result for Main2Activity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Visible only while a grid is open; showStickersPanel and showFramePanel hide it, and the
     * tests show it hidden again after a sticker is chosen.
     */
    RecyclerView stickerRecycler;
    /**
     * Replaced each time a grid opens, so its categoryId tells which asset folder the grid shows.
     */
    StickerGridAdapter stickerAdapter;
    /**
     * Receives one EffectView per chosen sticker, each added after the previous one so it draws on
     * top.
     */
    FrameLayout stickerContainer;
    ImageView ttImageView;
    InterstitialAd interstitialAd;
    private RecyclerView panelRecycler;

    // Row i of the categories opens asset folder i+1; folder 0 holds the emoji.
    private final List<StickerItem> categories = Arrays.asList(
            new StickerItem("Red", R.drawable.category_1),
            new StickerItem("Green", R.drawable.category_2),
            new StickerItem("Blue", R.drawable.category_3));

    // Frames have no category; cross_mark is the "none" choice.
    private final List<StickerItem> frames = Arrays.asList(
            new StickerItem(null, R.drawable.cross_mark),
            new StickerItem(null, R.drawable.frame_1),
            new StickerItem(null, R.drawable.frame_2));

    /**
     * Returns null when the asset can't be opened; decodeStream also gives null for data it cannot
     * decode, and the stream is closed on both paths.
     */
    static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A fresh adapter is set on each call, so the rows rebind with new listeners; hiding the grid
     * first keeps a previously opened grid from staying on screen under the new list.
     */
    void showStickersPanel() {
        stickerRecycler.setVisibility(View.GONE);
        panelRecycler.setAdapter(new StickerListAdapter(this, categories));
    }

    /**
     * Emoji skip the list step: the grid opens directly on folder 0, and panelRecycler keeps
     * whatever adapter it had.
     */
    void showEmojiPanel() {
        stickerRecycler.setVisibility(View.VISIBLE);
        stickerAdapter = new StickerGridAdapter(this, "Emoji", 0);
        stickerRecycler.setAdapter(stickerAdapter);
    }

    /**
     * Frame rows carry a null category, so the list adapter binds them to EffectClickListener
     * instead of opening a grid.
     */
    void showFramePanel() {
        stickerRecycler.setVisibility(View.GONE);
        panelRecycler.setAdapter(new StickerListAdapter(this, frames));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        stickerRecycler = findViewById(R.id.stickerRecycler);
        panelRecycler = findViewById(R.id.panelRecycler);
        stickerContainer = findViewById(R.id.stickerContainer);
        ttImageView = findViewById(R.id.ttImageView);
        // Both layout managers are set before any adapter, because a RecyclerView without one lays
        // out no rows.
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        panelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // "realPath" is false: "uri" is a Uri, read through the ContentResolver.
        Uri uri = getIntent().getParcelableExtra("uri");
        // A failed read is only logged, and an undecodable image sets a null bitmap; either way
        // the editor stays open with an empty photo view.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ImageView photo = findViewById(R.id.photo);
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each listener holds this activity so it can call the show methods or reach views such as
        // bgEffect.
        findViewById(R.id.stickersButton).setOnClickListener(new StickersPanelListener(this));
        findViewById(R.id.emojiButton).setOnClickListener(new EmojiPanelListener(this));
        findViewById(R.id.framesButton).setOnClickListener(new FramePanelListener(this));
        findViewById(R.id.closeButton).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.doneButton).setOnClickListener(new DoneClickListener(this));
        ttImageView.setOnClickListener(new HideBannerListener(this));

        AdView adView = findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        // The interstitial loads here with its unit id from string resources; MainAdListener,
        // built on this activity, receives its ad events.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_screen_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new MainAdListener(this));
    }

    /**
     * A row of the panel list: a sticker category, or a frame when category is null.
     */
    static class StickerItem {
        final String category;
        /**
         * The drawable shown in the row; for a frame row it is also what the tests see set as
         * bgEffect's background.
         */
        final int resId;

        StickerItem(String category, int resId) {
            this.category = category;
            this.resId = resId;
        }
    }

    /**
     * The panel list: a category row opens its sticker grid, a frame row sets bgEffect's background.
     */
    static class StickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final MainActivity activity;
        final List<StickerItem> items;

        StickerListAdapter(MainActivity mainActivity, List<StickerItem> stickerItems) {
            activity = mainActivity;
            items = stickerItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a
            // bare ImageView.
            return new RecyclerView.ViewHolder(new ImageView(activity)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView row = (ImageView) holder.itemView;
            // Listeners are replaced on every bind because rows are reused; each one carries the
            // position it was bound at.
            row.setImageResource(items.get(position).resId);
            if (items.get(position).category == null) {
                row.setOnClickListener(new EffectClickListener(this, position));
            } else {
                // In the tests, category row 0 opens asset folder 1, which holds 3 stickers.
                row.setOnClickListener(new CategoryClickListener(this, position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * The sticker grid of one asset folder: sticker n is the file "categoryId/n.png".
     */
    class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final MainActivity activity;
        final int categoryId;
        int clickCount;
        private final String category;
        /**
         * Stays 0 when the folder can't be listed, which gives an empty grid.
         */
        private int count;

        StickerGridAdapter(MainActivity mainActivity, String category, int categoryId) {
            activity = mainActivity;
            this.category = category;
            this.categoryId = categoryId;
            try {
                // Every entry in the folder is counted, and bind loads files by position, so the
                // folder must hold exactly 0.png to n-1.png; for example, 3 entries bind 0.png,
                // 1.png and 2.png.
                count = activity.getAssets().list(String.valueOf(categoryId)).length;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new ImageView(activity)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView thumbnail = (ImageView) holder.itemView;
            // The asset is decoded again at every bind, on the calling thread; a missing file
            // yields a null bitmap and an empty cell.
            thumbnail.setImageBitmap(loadAssetBitmap(activity, categoryId + "/" + position + ".png"));
            thumbnail.setContentDescription(category + " " + position);
            thumbnail.setOnClickListener(new ThumbnailClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
