// Stand-in for Google Mobile Ads' UnifiedNativeAd (not rebuilt): no ad ever loads, so none exists
// and its loaded-listener is never called.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract NativeAd.Image f();

    public abstract String h();

    public abstract Double i();

    public abstract String j();

    public abstract VideoController k();

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
