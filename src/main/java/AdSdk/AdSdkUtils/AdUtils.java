/*
 * Static entry points that move ad work onto the UI thread. An interstitial request goes straight
 * to FacebookInterstitialAd. A native request builds a FacebookNativeAdLayout for a screen
 * rectangle and adds it to the MKActivity parent view.
 */
package AdSdk.AdSdkUtils;

import AdSdk.view.FacebookInterstitialAd;
import AdSdk.view.FacebookNativeAdLayout;

import android.graphics.Rect;

import com.mk.common.MKActivity;

public class AdUtils
{
	public static void showAd(final String adString)
	{
		MKActivity.getInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				FacebookInterstitialAd.showAd(MKActivity.getInstance(), adString);
			}
		});
	}
	
	public static void showNativeAD(final String adString, int posx, int posy, int width, int height)
	{
		// Position plus size become the right and bottom edges: posx 10 with width 300 gives left
		// 10 and right 310. The layout later reads only the rect's width and height.
		final Rect rect = new Rect(posx, posy, posx + width, posy + height);
		MKActivity.getInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				FacebookNativeAdLayout nativeView = new FacebookNativeAdLayout(MKActivity.getInstance(), adString, rect);
				if(nativeView != null)
				{
					((MKActivity)MKActivity.getInstance()).runOnUiThread(new Runnable() {
			    		
			    	    @Override
			    	    public void run() {
			    	    	((MKActivity)MKActivity.getInstance()).getParentView().addView(nativeView);
			    	    	
			    	    }
			    	});
				}
			}
		});
	}
	
}
