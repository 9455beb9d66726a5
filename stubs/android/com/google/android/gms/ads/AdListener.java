// Stand-in for Google Mobile Ads' AdListener (not rebuilt): no ad ever loads, so nothing calls these.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void c() {
    }

    public void e() {
    }

    public void o() {
    }
}
