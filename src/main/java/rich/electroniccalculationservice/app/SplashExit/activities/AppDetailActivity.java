/*
 * Shows a list of apps held in the static AppConfig.appList as a horizontal RecyclerView, with a
 * header showing entry 0's icon and name, and install, like and share buttons that act on the
 * entry at selectedPosition. The list reaches the screen in two ways. loadData, when online, shows
 * any list already held and asks AdLoader to fetch again, and onAppsLoaded stores and shows the
 * result; when offline, loadFromCache parses stored JSON. Several views and selectedPosition are
 * public static fields, so they are shared with other classes. A NetworkChangeReceiver is created
 * on every resume and removed on every pause.
 */
package rich.electroniccalculationservice.app.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import config.AppConfig;
import adapter.AppListAdapter;
import model.AppItem;
import network.AdLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.SplashExit.Receiver.NetworkChangeReceiver;

/**
 * Implements AdLoader.AdListener so that onAppsLoaded can take the fetched list and pass it to
 * showAppList.
 */
public class AppDetailActivity extends AppCompatActivity implements AdLoader.AdListener {


    /**
     * Screen width in pixels, read in onCreate before bindViews runs; applyImageSizes sizes every
     * view from it.
     */
    int screenWidth;
    RecyclerView categoryRecycler;
    /**
     * Static fields such as this hold the views of the last instance that ran bindViews.
     */
    public static TextView appName;
    TextView categoryName, descriptionText;
    public static ImageView appIcon;
    ImageView installButton, starsImage, shareButton, likeButton, mainBackground;
    int pageIndex = 0;
    public static LinearLayout mainLayout;
    private AppListAdapter adapter;
    private AppConfig appSettings;
    /**
     * Set anew in each onResume and unregistered in onPause, so one receiver is registered while
     * the activity is in the foreground.
     */
    private NetworkChangeReceiver networkReceiver;
    /**
     * Kept as a String, but the click handlers parse it with Integer.parseInt as an index into
     * AppConfig.appList, so it must hold a decimal index; past the list's end they do nothing.
     */
    public static String selectedPosition = "0";
    private RelativeLayout contentLayout;
    private AdLoader adLoader;

    /**
     * Makes the recycler and content layout visible, binds a new adapter to the given list, then
     * fills the header from AppConfig.appList.
     */
    private void showAppList(ArrayList<AppItem> appItems) {
        try {
            categoryRecycler.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // The list is shown first, so an empty list empties it. The header always shows
            // AppConfig.appList entry 0, whatever list is passed in. An empty list makes get(0)
            // throw, and the catch swallows it, leaving the header as it was.
            adapter = new AppListAdapter(this, appItems);
            categoryRecycler.setAdapter(adapter);
            AppItem appData = AppConfig.appList.get(0);

            // Glide loads the icon URL as a center-cropped bitmap and shows the launcher icon
            // until the load finishes.
            Glide.with(this).asBitmap().load(appData.getIconUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher))
                    .into(appIcon);
            appName.setText(AppConfig.appList.get(0).getName());
        } catch (Exception ignored) {

        }
    }

    /**
     * The flag selects which of two server paths AdLoader fetches and is also passed on; the
     * activity itself is the first argument.
     */
    private void requestAd(boolean exit) {
        if (exit) {
            adLoader.fetchApps(this, "/app_link/rich_app_solution_exit/", exit);
        } else {
            adLoader.fetchApps(this, "/app_link/rich_app_solution_splash/", exit);
        }
    }

    // Sizes the icon, buttons and rating image relative to the screen width.
    private void applyImageSizes() {
        // Logical density, for example 3.0 on an xxhdpi screen, selects the branch below.
        float density = getResources().getDisplayMetrics().density;
        // All five branches set identical sizes, so density changes only the log tag. Density
        // under 1.0 matches no branch and leaves the layout's own sizes. With screenWidth 1080,
        // integer math gives a 324 px square icon, 216 px share and like buttons, a 324 px tall
        // install button, and a 54 px tall star image with 21 px top and bottom margins.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100,
                    screenWidth * 30 / 100);
            params.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareButton.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params3.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            likeButton.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 30 / 100);
            params4.gravity = Gravity.LEFT;
            installButton.setLayoutParams(params4);


            // With adjustViewBounds, a WRAP_CONTENT width follows the drawable's aspect ratio at
            // the fixed height.
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsImage.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 5 / 100);
            params5.gravity = Gravity.LEFT;
            params5.setMargins(0, screenWidth * 2 / 100, 0, screenWidth * 2 / 100);
            starsImage.setLayoutParams(params5);
            starsImage.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100,
                    screenWidth * 30 / 100);
            params.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareButton.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params3.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            likeButton.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 30 / 100);
            params4.gravity = Gravity.LEFT;
            installButton.setLayoutParams(params4);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsImage.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 5 / 100);
            params5.gravity = Gravity.LEFT;
            params5.setMargins(0, screenWidth * 2 / 100, 0, screenWidth * 2 / 100);
            starsImage.setLayoutParams(params5);
            starsImage.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100,
                    screenWidth * 30 / 100);
            params.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareButton.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params3.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            likeButton.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 30 / 100);
            params4.gravity = Gravity.LEFT;
            installButton.setLayoutParams(params4);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsImage.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 5 / 100);
            params5.gravity = Gravity.LEFT;
            params5.setMargins(0, screenWidth * 2 / 100, 0, screenWidth * 2 / 100);
            starsImage.setLayoutParams(params5);
            starsImage.setAdjustViewBounds(true);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100,
                    screenWidth * 30 / 100);
            params.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareButton.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params3.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            likeButton.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 30 / 100);
            params4.gravity = Gravity.LEFT;
            installButton.setLayoutParams(params4);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsImage.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 5 / 100);
            params5.gravity = Gravity.LEFT;
            params5.setMargins(0, screenWidth * 2 / 100, 0, screenWidth * 2 / 100);
            starsImage.setLayoutParams(params5);
            starsImage.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100,
                    screenWidth * 30 / 100);
            params.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareButton.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(screenWidth * 20 / 100,
                    screenWidth * 20 / 100);
            params3.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            likeButton.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 30 / 100);
            params4.gravity = Gravity.LEFT;
            installButton.setLayoutParams(params4);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsImage.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    screenWidth * 5 / 100);
            params5.gravity = Gravity.LEFT;
            params5.setMargins(0, screenWidth * 2 / 100, 0, screenWidth * 2 / 100);
            starsImage.setLayoutParams(params5);
            starsImage.setAdjustViewBounds(true);
        }
    }

    /**
     * Must run after setContentView and after screenWidth is set, because it looks views up and
     * calls applyImageSizes.
     */
    private void bindViews() {
        categoryRecycler = (RecyclerView) findViewById(R.id.recyclerView_cat);
        mainLayout = (LinearLayout) findViewById(R.id.LL_Main);
        installButton = (ImageView) findViewById(R.id.imgInstall);
        starsImage = (ImageView) findViewById(R.id.imgStarts);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        likeButton = (ImageView) findViewById(R.id.imgLike);
        appIcon = (ImageView) findViewById(R.id.imgAppIcon);
        mainBackground = (ImageView) findViewById(R.id.imgMainBg);
        appName = (TextView) findViewById(R.id.txtAppName);
        categoryName = (TextView) findViewById(R.id.txtAppCatName);
        descriptionText = (TextView) findViewById(R.id.txtAppDesc);
        // A marquee only scrolls while the view is selected, so both lines are needed for the
        // description to move.
        descriptionText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        descriptionText.setSelected(true);
        applyImageSizes();
        // Lays the app list out in one horizontal row.
        categoryRecycler.setLayoutManager(new LinearLayoutManager(AppDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens while the list holds no app at the selected index.
                if (Integer.parseInt(selectedPosition) >= AppConfig.appList.size()) {
                    return;
                }
                try {
                    // Opens the selected app's link with ACTION_VIEW; if no installed app can
                    // handle it, a toast appears instead of a crash.
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse(AppConfig.appList.get
                                            (Integer.parseInt(selectedPosition)).getLink()));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(AppDetailActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Does exactly what the install button does: opens the selected entry's link.
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Nothing happens while the list holds no app at the selected index.
                if (Integer.parseInt(selectedPosition) >= AppConfig.appList.size()) {
                    return;
                }
                try {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse(AppConfig.appList.get
                                            (Integer.parseInt(selectedPosition)).getLink()));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(AppDetailActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while the list holds no app at the selected index.
                if (Integer.parseInt(selectedPosition) >= AppConfig.appList.size()) {
                    return;
                }
                Log.e("tk", "----" + Uri.parse(AppConfig.appList.get
                        (Integer.parseInt(selectedPosition)).getLink()));
                // Shares plain text: the fixed message with the selected entry's link appended
                // after the slash.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Hey, download this app!/" + Uri.parse(AppConfig.appList.get
                        (Integer.parseInt(selectedPosition)).getLink()));
                startActivity(intent);
            }
        });
    }

    /**
     * Offline path. Reads the JSON stored under "exit_json" and uses it only when "status" is
     * true. A missing "status" or "data" key throws JSONException, which is printed and leaves
     * appList as it was, though links read before "data" stay set.
     */
    private void loadFromCache() {
        String json = AppConfig.getString(this, "exit_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("status")) {
                    Log.e("tk", "----account link" + jsonObject.optString("ac_link"));
                    // optString gives an empty string for a missing key, so the isEmpty test is
                    // what keeps the earlier AppConfig.accountLink when the cache has none.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {

                        AppConfig.accountLink = jsonObject.optString("ac_link");
                    }
                    Log.e("tk", "----account link" + jsonObject.optString("ac_link"));

                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                        AppConfig.privacyLink = jsonObject.optString("privacy_link");
                    }
                    JSONArray array = jsonObject.getJSONArray("data");
                    // An empty "data" array still replaces appList with a new empty list and
                    // redraws, which clears the recycler.
                    if (array.length() != 0) {
                        AppConfig.appList = adLoader.parseApps(array);
                        showAppList(AppConfig.appList);
                    } else {
                        AppConfig.appList = new ArrayList<>();
                        showAppList(AppConfig.appList);
                    }



                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On failure nothing changes and the current list stays on screen. On success a null result
     * becomes an empty list, so appList and showAppList never receive null.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> appItems, boolean success) {
        if (success) {
            if (appItems == null) {
                AppConfig.appList = new ArrayList<>();
            } else {
                AppConfig.appList = appItems;
            }
            showAppList(AppConfig.appList);
        }
    }

    /**
     * When online, any list already held is shown at once, and only if it is non-empty, before the
     * exit list is fetched again. When offline, the cached JSON is used instead.
     */
    public void loadData() {
        if (AppConfig.isOnline(AppDetailActivity.this)) {
            if (AppConfig.appList.size() > 0) {
                showAppList(AppConfig.appList);
            }
            requestAd(true);
        } else {
            loadFromCache();
        }
    }

    /**
     * Finishes this activity directly rather than running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eleventh_design_detail);

        // The loader is needed later by loadFromCache for parsing and by requestAd for fetching.
        adLoader = new AdLoader();
        contentLayout = (RelativeLayout) findViewById(R.id.relativemain);
        appSettings = AppConfig.getInstance(this);
        // Must be set before bindViews, because applyImageSizes reads it there.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText("Top Apps");
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Runs after setContentView so the view lookups succeed.
        bindViews();
        // The toolbar's up arrow goes through onBackPressed, which finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDetailActivity.this.onBackPressed();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the receiver registered in the matching onResume, so receivers don't pile up
        // across resumes.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is given this activity on each resume and listens for CONNECTIVITY_ACTION
        // broadcasts until onPause.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

}
