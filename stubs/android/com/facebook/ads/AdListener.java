// Stand-in for Facebook Audience Network's AdListener (not rebuilt): no ad ever loads, so nothing
// calls these.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
