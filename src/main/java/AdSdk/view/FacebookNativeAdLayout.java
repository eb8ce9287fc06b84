/*
 * A LinearLayout that asks for one Audience Network native ad when it is built and fills itself
 * only when that ad arrives. The constructor creates the NativeAd from the placement string,
 * attaches a listener and then calls loadAd, so the layout has no children until onAdLoaded runs.
 * On load, the listener inflates the ad template into this layout and sizes it from the rect. It
 * then binds the text, icon and media, adds the AdChoices view and registers the title and button
 * for clicks. On error it only writes a log line, so the view stays empty.
 */
package AdSdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.free.solitaire.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdLayout extends LinearLayout
{
	/**
	 * Created in the constructor before loadAd and read later by the listener callbacks.
	 */
	private NativeAd nativeAd;
	/**
	 * Set only in onAdLoaded; because of how the template is inflated it ends up referring to this
	 * layout itself.
	 */
	private LinearLayout adView;
	/**
	 * The template container passed to registerViewForInteraction as the ad's view.
	 */
	private LinearLayout nativeAdContainer;
	private Context mContext;
	
	public FacebookNativeAdLayout(Context context, String adstring, Rect rect)
	{
        // Null attributes, as when the view is built from code rather than from XML.
        this(context, null, adstring, rect);
    }
	
	public FacebookNativeAdLayout(Context context, AttributeSet attrs, String adstring, final Rect rect)
	{
		super(context, attrs);
		Log.v("FacebookNativeAdLayout", "adstring = "+adstring);
		mContext = context;
		nativeAd = new NativeAd(context, adstring);

		// The listener is attached before loadAd below so that the load result reaches it.
		nativeAd.setAdListener(new AdListener() {
		    @Override
		    public void onError(Ad ad, AdError error) {
				Log.v("FacebookNativeAdLayout", "onAdLoaded error !");
		    }

		    @Override
		    public void onAdLoaded(Ad ad) {
				Log.v("FacebookNativeAdLayout", "onAdLoaded success !");
		        if (nativeAd != null) 
		        {
		            // Clears any earlier view registration on this ad before the views are bound
		            // and registered again at the end.
		            nativeAd.unregisterView();
		        }

		        LayoutInflater inflater = LayoutInflater.from(mContext);
		        // With attachToRoot true, inflate adds the template as a child and returns the
		        // root passed in, so adView is this layout.
		        adView = (LinearLayout) inflater.inflate(R.layout.facebooknativelayout, FacebookNativeAdLayout.this, true);

				nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_unit);	
				// Since adView is this layout, these are the params its parent gave it. The cast
				// needs the parent to be a FrameLayout, and the layout must already be added to it
				// when the ad loads.
				FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) adView.getLayoutParams();

				// Only the rect's size is applied; its left and top are not used here.
				linearParams.height=rect.height();
				linearParams.width=rect.width();

		        // Lookups go through this layout, so the ids must exist in the inflated template.
		        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
		        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
		        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		        // Setting the Text.
		        nativeAdTitle.setText(nativeAd.getAdTitle());
		        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		        nativeAdBody.setText(nativeAd.getAdBody());
		        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		        // Downloading and setting the ad icon.
		        NativeAd.Image adIcon = nativeAd.getAdIcon();
		        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
		        // Download and setting the cover image.
		        nativeAdMedia.setNativeAd(nativeAd);
		        
		        // A new AdChoices view is added to the template's container each time a load
		        // succeeds.
		        LinearLayout adChoicesContainer = (LinearLayout)findViewById(R.id.ad_choices_container);
		        AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
		        adChoicesContainer.addView(adChoicesView);
		        // Only the title and the call-to-action button are listed as clickable; the rest
		        // of the container is not.
		        List<View> clickableViews = new ArrayList<View>();
		        clickableViews.add(nativeAdTitle);
		        clickableViews.add(nativeAdCallToAction);
		        // Register the Title and CTA button to listen for clicks.		        
		        nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
		    }

		    @Override
		    public void onAdClicked(Ad ad) { }

		    @Override
		    public void onLoggingImpression(Ad ad) { }
		});
		// Loading is asynchronous: the constructor returns an empty layout, and the listener fills
		// it later.
		nativeAd.loadAd();
	}

}
