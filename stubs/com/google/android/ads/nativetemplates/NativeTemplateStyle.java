/*
 * Stand-in for Google's native-ad template style, which no registry here serves: TemplateView's
 * stand-in has nothing to style, so it holds nothing. Only the members that the app calls.
 */
package com.google.android.ads.nativetemplates;

/**
 * Its Builder has no style setters, unlike the library's.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
