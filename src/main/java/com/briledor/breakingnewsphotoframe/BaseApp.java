package com.briledor.breakingnewsphotoframe;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import c.f.k1;

import e.a.a.a.c_2;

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

        c_2.a(this, new c.c.a.a_2());
        // This is assigned only after c_2.a has run, so getInstance() returns null until onCreate
        // reaches this line.
        mInstance = this;

        // The k1 builder is configured and then committed by the no-argument a() call.
        k1.p bd = k1.o(this);
        bd.a(k1.b0.Notification);
        bd.a(true);
        bd.a();

    }


}
