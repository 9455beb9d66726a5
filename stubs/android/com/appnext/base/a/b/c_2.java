// Stand-in for Appnext's config model (generated name c_2) as OperationService reads it: the
// operation key, its run type (bf) and its interval type (bh).
package com.appnext.base.a.b;

public class c_2 {

    private final String key;
    private final String runType;
    private final String intervalType;

    public c_2(String key, String runType, String intervalType) {
        this.key = key;
        this.runType = runType;
        this.intervalType = intervalType;
    }

    public String getKey() {
        return key;
    }

    public String bf() {
        return runType;
    }

    public String bh() {
        return intervalType;
    }
}
