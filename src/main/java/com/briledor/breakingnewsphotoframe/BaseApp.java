package com.briledor.breakingnewsphotoframe;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class BaseApp extends Application {

    public static BaseApp mInstance;
    public static BaseApp getInstance(){
        return mInstance;
    }
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // This runs in attachBaseContext, before onCreate and before any other component of the
        // app is created.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        // This is assigned only after Fabric.with has run, so getInstance() returns null until onCreate
        // reaches this line.
        mInstance = this;

        // The OneSignal builder is configured and then committed by init().
        OneSignal.Builder bd = OneSignal.startInit(this);
        bd.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        bd.unsubscribeWhenNotificationsAreDisabled(true);
        bd.init();

    }


}
