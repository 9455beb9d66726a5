// Stand-in for Appnext's OnAdOpened callback (not rebuilt).
package com.appnext.core.callbacks;

public interface OnAdOpened {

    void adOpened();
}
