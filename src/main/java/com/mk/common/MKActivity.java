/*
 * Extends the engine activity and, in onCreate, records the running instance in a static field.
 * This happens after the superclass has built the layout that getParentView returns.
 */
package com.mk.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The static helpers reach the running game through getInstance().
 */
public class MKActivity extends Cocos2dxActivity
{
	/**
	 * Set by each onCreate and cleared nowhere here, so it holds the last activity created.
	 */
	private static Activity mInstance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mInstance = this;
	}

	/**
	 * Returns null until onCreate has run for the game's activity.
	 */
	public static Activity getInstance()
	{
		return mInstance;
	}

	/**
	 * The FrameLayout that holds the game's view. Views added to it are drawn over the game.
	 */
	public FrameLayout getParentView()
	{
		return mFrameLayout;
	}
}
