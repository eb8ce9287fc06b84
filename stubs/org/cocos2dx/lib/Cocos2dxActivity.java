/*
 * Stand-in for the Cocos2d-x engine's activity, which is not part of this project. It keeps only
 * what the game's Java side uses: it registers itself with Cocos2dxHelper and shows a FrameLayout
 * that would hold the engine's view. It runs no engine and draws nothing.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
