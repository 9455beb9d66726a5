// Stand-in for the push SDK (OneSignal, generated name k1) as BaseApp calls it (not rebuilt): the
// builder takes the settings and committing them does nothing.
package c.f;

import android.content.Context;

public final class k1 {

    public static p o(Context context) {
        return new p();
    }

    public enum b0 {
        Notification
    }

    public static final class p {

        public p a(b0 displayOption) {
            return this;
        }

        public p a(boolean unsubscribeWhenNotificationsDisabled) {
            return this;
        }

        public void a() {
        }
    }
}
