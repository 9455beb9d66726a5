// Stand-in for Google Mobile Ads' NativeAd (not rebuilt): only its Image, the icon type of
// UnifiedNativeAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
