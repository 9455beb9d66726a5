// Stand-in for the push SDK (OneSignal) as BaseApp calls it (not rebuilt): the builder takes the
// settings and committing them does nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static final class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
