/*
 * A single test that launches the app and prints the activity, the BaseApplication instance and
 * the game's parent view. It asserts nothing, so it fails only if the launch or the cast to
 * MKActivity throws.
 */
package com.mk.common;

import android.app.Activity;

import com.og.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what started. Run it with the README's start
 * command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Launcher.launch();
        System.out.println("Started " + activity + " in " + BaseApplication.getInstance()
                + ", showing " + ((MKActivity) activity).getParentView());
    }
}
