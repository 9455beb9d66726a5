// Stand-in for Appnext's InterstitialConfig (not rebuilt): the settings the screens give.
package com.appnext.ads.interstitial;

public class InterstitialConfig {

    public boolean backButtonCanClose;
    public String creativeType;
    public String orientation;
}
