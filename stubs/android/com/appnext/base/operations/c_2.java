// Stand-in for Appnext's operation runner (generated name c_2): a runs the named operation of a
// config, recording the run under the config key + "_lastupdate" and in the run log.
package com.appnext.base.operations;

import android.os.Bundle;

import com.appnext.base.b.i_2;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    public static c_2 bG() {
        return INSTANCE;
    }

    public void a(String operation, com.appnext.base.a.b.c_2 config, Bundle extras) {
        long now = System.currentTimeMillis();
        i_2.cG().putLong(config.getKey() + "_lastupdate", now);
        com.appnext.base.a.a.a_2.a(operation, now);
    }
}
