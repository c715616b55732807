/*
 * Draws one bitmap at its top-left. A drag changes only its translation, so its layout slot, sized
 * to the bitmap and centred, stays where it was.
 */
package com.garvitec.grimecartoon.pictures.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker on the photo: the size of its bitmap, centred in the container at first; a one-finger
 * drag moves it.
 */
public class EffectView extends View {

    private final Bitmap bitmap;
    private float lastX;
    private float lastY;

    public EffectView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // The centring gravity takes effect in a FrameLayout parent such as stickerContainer.
        setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), Gravity.CENTER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates stay put while the view moves under the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // For example, DOWN at raw (10,10) and then MOVE at (40,25) adds (30,15) to the
            // translation, as MainActivityTest checks.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Every event, DOWN included, stores its position, so each MOVE adds only the distance
        // since the previous event.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
