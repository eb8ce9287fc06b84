/*
 * Keeps a static reference to the running application, set in onCreate, so code without a Context
 * can reach it through getInstance.
 */
package com.og.common;

import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
    private static MultiDexApplication mInstance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run for the application instance.
     */
    public static MultiDexApplication getInstance() {
        return mInstance;
    }
}
