/*
 * Robolectric tests of the ads on the calculator list screen. One checks the native ad in its
 * container and the loading dialog. One fills an ad view through the private populateNativeAd. One
 * shows the interstitial on a list tap. The checks run after the main looper is idled, because the
 * dialog closes and the ads arrive only then.
 */
package rich.electroniccalculationservice.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rich.electroniccalculationservice.app.ElectricalCalculator.Voltage;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Screens;

/**
 * The calculator list's ads, through the ad stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void nativeAdFillsItsContainerAndTheLoadingDialogCloses() {
        Electrical_calculator list = Robolectric.buildActivity(Electrical_calculator.class).setup().get();
        // The latest dialog at this point is the loading dialog shown during setup, taken before
        // the looper runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // Running the queued main-thread work delivers the ad load, and that closes the dialog.
        assertFalse(loading.isShowing());

        LinearLayout container = list.findViewById(R.id.native_ad_container);
        // Exactly one child: the native ad view was added once to an otherwise empty container.
        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Test ad", Screens.text(list, R.id.ad_headline));
        assertTrue(Screens.text(list, R.id.ad_body).length() > 0);
        // These expectations fix how each ad element is hidden: GONE takes no space, INVISIBLE
        // keeps its space.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_image).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_media).getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStoreView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getAdvertiserView().getVisibility());
    }

    @Test
    public void nativeAdWithoutImagesStillShowsItsText() throws Exception {
        Electrical_calculator list = Robolectric.buildActivity(Electrical_calculator.class).setup().get();
        ShadowLooper.idleMainLooper();
        // populateNativeAd is not public, so it is looked up by reflection and made accessible
        // before invoke.
        Method populate = Electrical_calculator.class.getDeclaredMethod("populateNativeAd", UnifiedNativeAd.class,
                UnifiedNativeAdView.class);
        populate.setAccessible(true);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) list.getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
        // The last argument is null, which the test name treats as an ad with no images; the
        // headline must still be filled.
        populate.invoke(list, new UnifiedNativeAd("No image", "An ad without images.", "Open", null), ad);
        assertEquals("No image", ((TextView) ad.getHeadlineView()).getText().toString());
    }

    @Test
    public void loadedInterstitialShowsOnATapAndTheCalculatorStillOpens() throws Exception {
        Electrical_calculator list = Robolectric.buildActivity(Electrical_calculator.class).setup().get();
        ShadowLooper.idleMainLooper();
        // interstitialAd is a private field, read through reflection.
        Field field = Electrical_calculator.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(list);
        assertTrue(interstitial.isLoaded());

        ExpandableListView expandList = list.findViewById(R.id.expand_list);
        expandList.expandGroup(0);
        // The flat position is computed after the group is expanded. Child 0 of group 0 only has a
        // row once its group is open.
        expandList.performItemClick(null, expandList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // Showing the ad on this tap uses up the loaded interstitial.
        assertFalse(interstitial.isLoaded());
        // The tap still starts the Voltage calculator, so the ad does not block navigation.
        Screens.next(list, Voltage.class);
        // Opening the shown ad asks for the next one.
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isLoaded());
    }
}
