/*
 * Launches the app once and checks how the start wires its pieces together. The activity must be
 * an MKActivity, and the application must be a BaseApplication and the instance that
 * BaseApplication.getInstance returns. MKActivity and the engine helper must both have registered
 * that same activity.
 */
package com.mk.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.og.common.BaseApplication;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchRunsTheGameActivityInsideBaseApplication() throws Exception {
        Activity activity = Launcher.launch();

        assertTrue(activity instanceof MKActivity);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertTrue(BaseApplication.getInstance() instanceof BaseApplication);
        assertSame(activity, MKActivity.getInstance());
        assertSame(activity, Cocos2dxHelper.getActivity());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine activity set its FrameLayout as the content view, so it is the content
        // frame's first child; isShown needs setup to have made the window visible.
        assertSame(((MKActivity) activity).getParentView(), content.getChildAt(0));
        assertTrue(((MKActivity) activity).getParentView().isShown());
    }
}
