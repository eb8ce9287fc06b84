/*
 * Finds the launcher activity that the package manager reports for this package and drives it
 * through Robolectric's setup, which creates, starts and resumes it and makes it visible.
 */
package com.mk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: Robolectric has created the manifest's application, and this
 * launches the manifest's launcher activity the way the home screen does.
 */
public class Launcher {
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A manifest with no launcher activity gives a null intent, and so a NullPointerException
        // here.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
