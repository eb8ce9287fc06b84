/*
 * Checks AdUtils' two ad calls against the ad SDK stubs, whose loads are posted to the main
 * looper. Each test asserts that nothing is shown before the looper is idled, then checks what the
 * stub put on screen.
 */
package AdSdk.AdSdkUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import AdSdk.view.FacebookNativeAdLayout;

import com.facebook.ads.AdChoicesView;
import com.free.solitaire.R;
import com.mk.common.Launcher;
import com.mk.common.MKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    @Test
    public void interstitialForThePlacementShowsOnceLoaded() throws Exception {
        Launcher.launch();

        AdUtils.showAd("game_over");
        // Nothing shows yet because the stub only posts the load; idling the looper runs it, and
        // the listener calls show().
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ViewGroup content = ad.findViewById(android.R.id.content);
        // The stub dialog's only view is a TextView holding the placement id, so this checks that
        // the id handed to the SDK is game_over.
        assertEquals("game_over", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void nativeAdFillsItsLayoutAtTheGivenSizeOnceLoaded() throws Exception {
        FrameLayout parent = ((MKActivity) Launcher.launch()).getParentView();

        AdUtils.showNativeAD("level_end", 10, 20, 300, 100);
        // This expects AdUtils to have added the layout as the parent's last child before the load
        // runs, still with no children.
        FacebookNativeAdLayout ad = (FacebookNativeAdLayout) parent.getChildAt(parent.getChildCount() - 1);
        assertEquals(0, ad.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();

        // Width and height follow the last two arguments, 300 and 100; the 10 and 20 are not
        // checked.
        assertEquals(300, ad.getLayoutParams().width);
        assertEquals(100, ad.getLayoutParams().height);
        assertEquals("level_end", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) ad.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        LinearLayout adChoices = ad.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdChoicesView);
    }
}
