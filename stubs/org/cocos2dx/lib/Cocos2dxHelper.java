/*
 * Stand-in for the Cocos2d-x engine's helper, which is not part of this project. It only hands
 * out the activity that Cocos2dxActivity registered, and that activity's package name.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity = null;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static String getCocos2dxPackageName() {
        return sActivity.getApplicationContext().getPackageName();
    }
}
