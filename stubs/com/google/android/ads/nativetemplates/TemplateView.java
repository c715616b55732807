/*
 * Stand-in for Google's native-ad template view, which no registry here serves: a plain frame that
 * shows the ad's headline. It has only the members that the app calls.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {

    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    /** The stand-in has one plain look: there is nothing to style. */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Only the headline is set here; the library view also fills icon, body, media and button
     * views.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
