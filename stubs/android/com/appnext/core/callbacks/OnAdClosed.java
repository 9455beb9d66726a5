// Stand-in for Appnext's OnAdClosed callback (not rebuilt).
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
