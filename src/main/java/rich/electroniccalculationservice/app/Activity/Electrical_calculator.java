/*
 * Shows a menu of electrical calculators in a two-level expandable list and opens the chosen
 * calculator screen, while loading three kinds of ads around it. onCreate prepares and requests
 * the Google Mobile Ads interstitial, shows a loading dialog that a timer or the Facebook
 * interstitial callbacks dismiss, and fills a native ad slot. It then reads calculator groups from
 * QuizDatabase and builds group titles and child labels from string resources. A child tap stores
 * its group and child index in static fields and calls openSelectedItem. That method reloads the
 * group's children from the database, starts the matching activity by position with an image path
 * and a name as extras, then tries to show the interstitial.
 */
package rich.electroniccalculationservice.app.Activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import app.adapters.ExpandableMenuAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rich.electroniccalculationservice.app.ElectricalCalculator.Capasitor_in_parallel;
import rich.electroniccalculationservice.app.ElectricalCalculator.Capasitor_in_series;
import rich.electroniccalculationservice.app.ElectricalCalculator.Current;
import rich.electroniccalculationservice.app.ElectricalCalculator.Delta_to_star;
import rich.electroniccalculationservice.app.ElectricalCalculator.HP_KW;
import rich.electroniccalculationservice.app.ElectricalCalculator.Inductor_in_parallel;
import rich.electroniccalculationservice.app.ElectricalCalculator.Inductor_in_series;
import rich.electroniccalculationservice.app.ElectricalCalculator.Power;
import rich.electroniccalculationservice.app.ElectricalCalculator.Resistance;
import rich.electroniccalculationservice.app.ElectricalCalculator.Resister_in_parallel;
import rich.electroniccalculationservice.app.ElectricalCalculator.Resister_in_series;
import rich.electroniccalculationservice.app.ElectricalCalculator.Single_KVA;
import rich.electroniccalculationservice.app.ElectricalCalculator.Single_current;
import rich.electroniccalculationservice.app.ElectricalCalculator.Single_power;
import rich.electroniccalculationservice.app.ElectricalCalculator.Single_power_factor;
import rich.electroniccalculationservice.app.ElectricalCalculator.Single_voltage;
import rich.electroniccalculationservice.app.ElectricalCalculator.Star_to_delta;
import rich.electroniccalculationservice.app.ElectricalCalculator.Three_KVA;
import rich.electroniccalculationservice.app.ElectricalCalculator.Three_Power_fector;
import rich.electroniccalculationservice.app.ElectricalCalculator.Three_current;
import rich.electroniccalculationservice.app.ElectricalCalculator.Three_power;
import rich.electroniccalculationservice.app.ElectricalCalculator.Three_voltage;
import rich.electroniccalculationservice.app.ElectricalCalculator.Voltage;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.CalculatorGroup;
import rich.electroniccalculationservice.app.Utils.ChildItem;
import rich.electroniccalculationservice.app.Utils.QuizDatabase;

/**
 * The positional dispatch in openSelectedItem relies on two orders: the group order set in
 * onCreate (ohm, series, single phase, three phase, conversion) and the child order in the string
 * arrays list1 to list5. The database's group and child lists must follow the same order, so
 * reordering any of them changes which calculator or image a tap opens.
 */
public class Electrical_calculator extends AppCompatActivity  {
    /**
     * Created in loadFbInterstitial and read back inside its own listener to confirm it is loaded
     * before it is shown.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    ExpandableListView expandList;
    ExpandableMenuAdapter adapter;
    /**
     * Groups read from the database in onCreate; indexed by the tapped group position, so its
     * order has to line up with groupTitles.
     */
    List<CalculatorGroup> categories;
    /**
     * Children of the most recently tapped group, replaced on every tap; setupToolbar starts it as
     * an empty list.
     */
    List<ChildItem> items;
    QuizDatabase database;
    private InterstitialAd interstitialAd;
    /**
     * Shown in onCreate; dismissed by the 5000 ms timer there, by the Facebook interstitial when
     * it loads, or 2000 ms after that ad reports an error.
     */
    private ProgressDialog loadingDialog;
    /**
     * Maps each group title to its child labels; the label at the tapped child position becomes
     * the name extra passed to the calculator.
     */
    HashMap<String, List<String>> childItems;

    private List<String> groupTitles;
    /**
     * Static, so the last tapped position is shared by every instance of this class and lasts as
     * long as the process; the child click listener sets both fields just before openSelectedItem
     * reads them.
     */
    public static int groupPosition;
    public static int childPosition;
    /**
     * Static copies of the tapped item's image path and child name from the database; imagePath is
     * also sent as the image extra.
     */
    public static String imagePath,itemName;
    /**
     * Requests one unified native ad for the admob_native_advance unit. When it arrives, the small
     * ad layout is inflated, filled by populateNativeAd and swapped into the container. The
     * failure callback is empty, so on error the container keeps whatever it already held.
     */
    private void loadNativeAd(final LinearLayout container) {
        AdLoader.Builder builder = new AdLoader.Builder(Electrical_calculator.this, getString(R.string.admob_native_advance));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflated without a parent; it is attached to the container a few lines below,
                // after populateNativeAd has filled it.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
                populateNativeAd(unifiedNativeAd, unifiedNativeAdView);
                // Clearing first means the container ends up holding only this ad view.
                container.removeAllViews();
                container.addView(unifiedNativeAdView);
            }
        });
        // Default video options are passed through NativeAdOptions so the builder accepts ads that
        // carry video.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Binds each asset of the loaded ad to its view in the inflated layout and hides views for
     * assets the ad lacks. It registers the ad with setNativeAd last, once every asset view has
     * been registered and filled.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController mediaContent = nativeAd.getVideoController();
        // The end-of-video callback only calls the superclass, so the end of playback changes
        // nothing on screen.
        mediaContent.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = unifiedNativeAdView.findViewById(R
                .id.ad_media);
        ImageView mainImageView = unifiedNativeAdView.findViewById(R.id
                .ad_image);
        // Only one of the media view and the plain image view is used and shown. An ad with video
        // content uses the media view and hides the image; any other ad uses the image view and
        // hides the media view.
        if (mediaContent.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // This shows the first element of the list from nativeAd.getImages(); an ad without
            // images leaves the image view empty.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        // Each asset view is registered by id before its content is set, so the getters used below
        // return these same child views.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R
                .id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id
                .ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R
                .id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id
                .ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id
                .ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R
                .id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id
                .ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById
                (R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd
                .getCallToAction());
        // A missing icon is hidden with GONE, which frees its space. Missing price, store, rating
        // and advertiser below use INVISIBLE, which keeps their space, so the rest of the ad
        // layout does not move.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable
                    (nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd
                    .getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd
                    .getStore());
        }
        // getStarRating returns a Double, and floatValue converts it for RatingBar; for example,
        // 4.5 becomes 4.5f.
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd
                    .getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Hands the ad to the view only after all asset views are bound.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }
    /**
     * Creates a Facebook interstitial for the fb_interstitial unit and loads it. On success it is
     * shown over this screen at once. Either this path or the error path below closes the loading
     * dialog opened in onCreate.
     */
    private void loadFbInterstitial() {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The dialog is dismissed and the ad shown only when the field is non-null, the ad
                // is loaded and this screen is still the one in front.
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()
                        && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    // The dialog is dismissed before show() is called.
                    loadingDialog.dismiss();
                    fbInterstitialAd.show();
                }
            }
            @Override
            public void onError(Ad ad, AdError adError) {
               // Logs the error code and message under the tag hr.
               Log.i("hr","onError:n "+adError.getErrorCode() + " " + adError.getErrorMessage());
                // This Handler posts to the looper of the thread running this callback; the dialog
                // is dismissed 2000 ms after the error is reported.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                      loadingDialog.dismiss();
                    }
                }, 2000);
            }
            // The remaining callbacks are empty, so click, impression, display and dismissal
            // events change nothing on this screen.
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });
        // The listener is attached before loadAd() is called, so no callback can be missed.
        fbInterstitialAd.loadAd();
    }

   //load model screen
    private void openSelectedItem() {
       // Takes the tapped group's database id. categories needs more than groupPosition entries,
       // or get() throws IndexOutOfBoundsException.
       String category = categories.get(groupPosition).getId();
        // Uses the application context rather than the activity to get the database instance.
        database = QuizDatabase.getInstance(getApplicationContext());
        database.openDatabase();
        // The children are read fresh from the database on every tap, between openDatabase() and
        // closeDatabase().
        items = database.getChildrenByRefId(category);
        database.closeDatabase();
        // The image comes from the database list by childPosition, while the name extra comes from
        // the resource array at the same position. For example, tapping the third child of group 1
        // reads items.get(2) for the image and list2[2] for the name. If the two lists are ordered
        // differently, the image and title will not match.
        imagePath = items.get(childPosition).getImage();
        itemName=items.get(childPosition).getChildName();
        // Logs the child count and the group id at error level.
        Log.e("model", "" + items.size());
        Log.e("id===", "" + category);

        // Dispatch is purely by position: the group number picks the set of screens and the child
        // number picks the activity. A position with no branch, such as child 4 in group 0, starts
        // nothing and shows no ad.
        if (groupPosition == 0) {//ohm's law screen
            // Looks up the child list through the group title and then takes the label at
            // childPosition; for group 0 this is the label in list1.
            String name = childItems.get(groupTitles.get(groupPosition)).get(childPosition);
            // Child 0 is handled by the else branch below; positions 1 to 3 are matched here.
            if (childPosition != 0) {
                if (childPosition == 1) {//current
                    Intent intent = new Intent(this, Current.class);
                    // Concatenating with an empty string turns a null imagePath into the text
                    // "null" instead of passing null as the extra.
                    intent.putExtra("image", ""+imagePath);
                    intent.putExtra("name",""+name);
                    startActivity(intent);
                    // Each branch starts the calculator first and then asks for the interstitial,
                    // which appears only if one has finished loading.
                    showInterstitial();

                } else if (childPosition == 2) {//resistance
                    Intent intent = new Intent(this, Resistance.class);

                    intent.putExtra("image", ""+imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();

                } else if (childPosition == 3) {//power
                    Intent intent = new Intent(this, Power.class);
                    intent.putExtra("image", ""+imagePath);
                    intent.putExtra("name",""+name);
                    startActivity(intent);
                    showInterstitial();

                }
            } else {//voltage

                Intent intent = new Intent(this, Voltage.class);
                intent.putExtra("image", ""+imagePath);
                intent.putExtra("name",""+name);
                Log.e("pass",""+name);
                startActivity(intent);
                showInterstitial();

            }
        }
        else if (groupPosition == 1) {//series

            // Group 1 sends child 0 to Resister_in_series and children 1 to 5 to the parallel
            // resistor, series and parallel capacitor, and series and parallel inductor screens;
            // any higher position opens nothing.
            String name = childItems.get(groupTitles.get(groupPosition)).get(childPosition);
            if (childPosition != 0) {
                if (childPosition == 1) {// resister in parallel
                    Intent intent = new Intent(this, Resister_in_parallel.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                } else if (childPosition == 2) {//capasitor in series
                    Intent intent = new Intent(this, Capasitor_in_series.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                }
                else if (childPosition == 3) {//capasitor in parallel
                    Intent intent = new Intent(this, Capasitor_in_parallel.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                }
                else if (childPosition == 4) {//inductor in series
                    Intent intent = new Intent(this, Inductor_in_series.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                }
                else if (childPosition == 5) {//inductor in parallel
                    Intent intent = new Intent(this, Inductor_in_parallel.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                }
            }
            else {//resister in series

                Intent intent = new Intent(this, Resister_in_series.class);
                intent.putExtra("image", "" + imagePath);
                intent.putExtra("name", ""+name);
                Log.e("pass", "" + name);
                startActivity(intent);
                showInterstitial();

            }
        }
        else if (groupPosition == 2) {//single phase

            // Group 2 opens Single_power for child 0 and the voltage, current, power factor and
            // KVA screens for children 1 to 4.
            String name = childItems.get(groupTitles.get(groupPosition)).get(childPosition);
            if (childPosition != 0) {
                if (childPosition == 1) {
                    Intent intent = new Intent(this, Single_voltage.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name",""+ name);
                    startActivity(intent);
                    showInterstitial();
                } else if (childPosition == 2) {
                    Intent intent = new Intent(this, Single_current.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                } else if (childPosition == 3) {
                    Intent intent = new Intent(this, Single_power_factor.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                } else if (childPosition == 4) {
                    Intent intent = new Intent(this, Single_KVA.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                }

            } else {

                Intent intent = new Intent(this, Single_power.class);
                intent.putExtra("image", "" + imagePath);
                intent.putExtra("name", ""+name);
                Log.e("pass", "" + name);
                startActivity(intent);
                showInterstitial();
            }
        }
        else if (groupPosition==3) {//three phase

            // Group 3 follows the same layout as group 2, with Three_power for child 0 and the
            // three-phase voltage, current, power factor and KVA screens for children 1 to 4.
            String name = childItems.get(groupTitles.get(groupPosition)).get(childPosition);
            if (childPosition != 0) {
                if (childPosition == 1) {//three voltage
                    Intent intent = new Intent(this, Three_voltage.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name",""+name);
                    startActivity(intent);
                    showInterstitial();
                } else if (childPosition == 2) {//three current
                    Intent intent = new Intent(this, Three_current.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                } else if (childPosition == 3) {//three power factor
                    Intent intent = new Intent(this, Three_Power_fector.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                }
                else if (childPosition == 4) {//three KVA
                    Intent intent = new Intent(this, Three_KVA.class);
                    intent.putExtra("image", "" + imagePath);
                    intent.putExtra("name", ""+name);
                    startActivity(intent);
                    showInterstitial();
                }
            } else {//three power
                Intent intent = new Intent(this, Three_power.class);
                intent.putExtra("image", "" + imagePath);
                intent.putExtra("name",""+name);
                Log.e("pass", "" + name);
                startActivity(intent);
                showInterstitial();
            }
        }
        else if (groupPosition==4) {//conversion group select
            // Conversion has no else branch for child 0; positions 0, 1 and 2 are matched
            // directly, and any other position does nothing.
            String name = childItems.get(groupTitles.get(groupPosition)).get(childPosition);
            if (childPosition==0 ) {//star to delta select
                Intent intent = new Intent(this, Star_to_delta.class);
                intent.putExtra("image", "" + imagePath);
                intent.putExtra("name", ""+name);
                startActivity(intent);
                showInterstitial();
                Log.e("name", "" + name);
            }else if (childPosition==1 ) {
                Intent intent = new Intent(this, Delta_to_star.class);
                intent.putExtra("image", "" + imagePath);
                intent.putExtra("name", ""+name);
                startActivity(intent);
                showInterstitial();
            }
            else if (childPosition==2){//hp to kw
                Intent intent = new Intent(this, HP_KW.class);
                intent.putExtra("image", "" + imagePath);
                intent.putExtra("name", ""+name);
                startActivity(intent);
                showInterstitial();
            }
        }
    }
    /**
     * Besides setting up the toolbar, this resets items and categories to empty lists and finds
     * expandList, so it must run before onCreate sets the adapter on expandList. categories is
     * replaced later by the database read in onCreate.
     */
    private void setupToolbar() {
        items = new ArrayList<ChildItem>();
        categories = new ArrayList<CalculatorGroup>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.calculator));
        // The up arrow calls onBackPressed, so it leaves this screen the same way the back key
        // does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.red_colorPrimary));
        expandList = findViewById(R.id.expand_list);
    }
    //put data into Expandable list child position
    private HashMap<String, List<String>> buildChildData() {
        // Builds one label list per group from list1 to list5, keyed by the matching groupTitles
        // entry, so all five titles must be added before this runs. If two titles were equal
        // strings, the later put would replace the earlier list and one group would show the wrong
        // children.
        HashMap<String, List<String>> childContent = new HashMap<>();
        List<String> ohms_list = new ArrayList<String>();
        // Copying into a new ArrayList gives a growable list; the list from Arrays.asList alone
        // has a fixed size.
        ohms_list.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.list1))));
        List<String> series_list = new ArrayList<String>();
        series_list.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.list2))));
        List<String> single_phase_list = new ArrayList<String>();
        single_phase_list.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.list3))));
        List<String> three_phase_list = new ArrayList<String>();
        three_phase_list.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.list4))));
        List<String> conversion_list = new ArrayList<String>();
        conversion_list.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.list5))));
        childContent.put(groupTitles.get(0), ohms_list);
        childContent.put(groupTitles.get(1), series_list);
        childContent.put(groupTitles.get(2), single_phase_list);
        childContent.put(groupTitles.get(3), three_phase_list);
        childContent.put(groupTitles.get(4), conversion_list);
        return childContent;
    }

    /**
     * Creates the Google interstitial for the admob_inter unit and attaches its listener, but
     * loads nothing; requestInterstitial has to follow, as it does in onCreate. Every callback
     * only forwards to the superclass except onAdOpened, which also requests the next ad.
     */
    public void initInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                        // Each time the ad opens, a new request is sent. Every opened ad is
                        // therefore followed by another load.
                        requestInterstitial();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Does nothing before initInterstitial has created the ad; otherwise it sends a fresh default
     * request.
     */
    public void requestInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Called after each calculator start; the null check covers calls made before initInterstitial
     * has run.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            // The ad is shown only when it is loaded. Otherwise the tap opens the calculator with
            // nothing extra.
            if (interstitialAd.isLoaded()) {
               interstitialAd.show();
            }
        }

    }
    /**
     * Order matters here. The theme is set before setContentView so the layout inflates with it.
     * setupToolbar must find expandList before the adapter is attached. groupTitles must be filled
     * before buildChildData reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.activity_electrical_calculator);
        initInterstitial();
        requestInterstitial();
        setupToolbar();
        // The dialog uses FbAdDialogStyle and stays up until the timer below or the Facebook
        // interstitial callbacks dismiss it.
        loadingDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // The 5000 ms timer limits how long the dialog stays up if the Facebook ad neither loads
        // nor fails.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();

            }
        }, 5000);
        loadFbInterstitial();
        // The cast requires native_ad_container to be a LinearLayout in
        // activity_electrical_calculator.
        loadNativeAd((LinearLayout)findViewById(R.id.native_ad_container));

        //navigation list
        database =QuizDatabase.getInstance(getApplicationContext());
            // Groups are read once here, replacing the empty list set in setupToolbar, and the
            // database is closed straight after.
            database.openDatabase();
            categories =database.getCalculatorGroups();
            database.closeDatabase();
        groupTitles = new ArrayList<String>();
        // Titles are added in the order that the group numbers in openSelectedItem rely on: 0 ohm,
        // 1 series, 2 single phase, 3 three phase, 4 conversion.
        groupTitles.add(getResources().getString(R.string.ohm));
        groupTitles.add(getResources().getString(R.string.series));
        groupTitles.add(getResources().getString(R.string.Singlephase));
        groupTitles.add(getResources().getString(R.string.Threephase));
        groupTitles.add(getResources().getString(R.string.conversion));
        childItems = buildChildData();

        // The adapter receives the same title list and map that openSelectedItem reads, so the
        // labels on screen and the name extra agree.
        adapter = new ExpandableMenuAdapter(getApplicationContext(), groupTitles, childItems);
        expandList.setAdapter(adapter);
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The listener's parameters shadow the static fields, so the class name is needed
                // to assign them.
                Electrical_calculator.groupPosition =groupPosition;
                Electrical_calculator.childPosition = childPosition;
                openSelectedItem();
                // Returning false tells the list view that the click was not consumed.
                return false;
            }
        });
    }
    /**
     * This override and the two that follow only call the superclass; none of them releases,
     * pauses or resumes any ad, dialog or database object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
