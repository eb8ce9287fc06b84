/*
 * Creates an interstitial for one placement, attaches a listener and starts the load. The listener
 * is the only place show() is called, so the ad appears from the load callback and not from showAd
 * itself. A failed load is only logged, and the other callbacks do nothing.
 */
package AdSdk.view;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Facebook interstitial ad and shows it as soon as it has loaded.
 */
public class FacebookInterstitialAd
{
	/**
	 * Each call builds a new ad object, so two calls start two loads and can show two ads.
	 */
	public static void showAd(Activity activity, String adstring)
	{
		Log.v("FacebookInterstitialAd", "adstring = "+adstring);
		final InterstitialAd interstitialAd = new InterstitialAd(activity, adstring);

		interstitialAd.setAdListener(new InterstitialAdListener() {
		    @Override
		    public void onError(Ad ad, AdError error) {
				Log.v("FacebookInterstitialAd", "onAdLoaded error !");
		    }

		    @Override
		    public void onAdLoaded(Ad ad) {
				Log.v("FacebookInterstitialAd", "onAdLoaded success !");
				interstitialAd.show();
		    }

		    @Override
		    public void onInterstitialDisplayed(Ad ad) { }

		    @Override
		    public void onInterstitialDismissed(Ad ad) { }

		    @Override
		    public void onAdClicked(Ad ad) { }

		    @Override
		    public void onLoggingImpression(Ad ad) { }
		});
		// Loading is asynchronous, so the ad shows after this returns.
		interstitialAd.loadAd();
	}
}
