/*
 * Receives a loaded unified native ad from the AdLoader built in SplashActivity.onCreate and shows
 * it in the my_template view.
 */
package com.garvitec.grimecartoon.pictures;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    private final SplashActivity activity;


    public NativeAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                .build();

        TemplateView template = activity.findViewById(R.id.my_template);
        // The empty style builder sets no custom colours or fonts, so the template keeps its own
        // defaults.
        template.setStyles(styles);
        template.setNativeAd(unifiedNativeAd);

    }
}
