// Stand-in for Facebook Audience Network's AdError (not rebuilt): no ad ever fails, so none exists.
package com.facebook.ads;

public abstract class AdError {

    public abstract String getErrorMessage();
}
