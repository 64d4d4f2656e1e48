/*
 * Checks the cross-promotion screens against a local app-link server. A connectivity broadcast
 * makes a listening screen fetch its list on another thread; the answer lands in the static
 * AppConfig.appList and is stored under a key such as exit_json, which is read back when the
 * device has no network. Because the list and the selected position are statics shared across
 * tests, each test resets them and starts its own server. Paused screens stop listening, so a test
 * can pause one screen and let another react.
 */
package rich.electroniccalculationservice.app.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import applink.AppLinkServer;
import config.AppConfig;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Screens;
import rich.electroniccalculationservice.app.SplashExit.activities.AppDetailActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.ExitActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.FirstSplashActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.SecondSplashActivity;

/**
 * The promoted apps: loaded from the app-link server on a connectivity change, or from the
 * stored answer when offline.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

    private AppLinkServer server;

    @Before
    public void startServer() throws Exception {
        // A fixed port lets the screens reach the server at their configured address; stopServer
        // frees it for the next test.
        server = AppLinkServer.start(AppLinkServer.PORT);
        // appList is static, so items from an earlier test would otherwise make awaitApps see the
        // wrong count.
        AppConfig.appList = new ArrayList<>();
        AppDetailActivity.selectedPosition = "0";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void networkChanges() {
        // Screens react only through receivers registered for this action; idling the looper
        // delivers the broadcast before the method returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until the list holds count apps (the fetch runs on its own thread).
     */
    private static void awaitApps(int count) throws InterruptedException {
        // Polls for up to 200 × 25 ms, about five seconds, idling the looper each time so results
        // posted back to the main thread are applied.
        for (int i = 0; i < 200 && AppConfig.appList.size() != count; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, AppConfig.appList.size());
    }

    private static void layOut(RecyclerView list) {
        // A RecyclerView creates view holders only after measure and layout, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
    }

    @Test
    public void topAppsOnlineShowTheServersExitListAndOpenTheSelectedApp() throws Exception {
        // The splash is paused so that its own receiver is gone and only the detail screen reacts
        // to the broadcast.
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().pause().get();
        splash.findViewById(R.id.btn_top_apps).performClick();
        AppDetailActivity detail = Screens.next(splash, AppDetailActivity.class);
        networkChanges();
        awaitApps(3);
        // Position 0 is selected, so the first app in the server's exit list is the one shown.
        assertEquals("Wire Size Guide", AppDetailActivity.appName.getText().toString());
        RecyclerView list = detail.findViewById(R.id.recyclerView_cat);
        assertEquals(View.VISIBLE, list.getVisibility());
        layOut(list);
        assertEquals(3, list.getAdapter().getItemCount());

        detail.findViewById(R.id.imgInstall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wiresize",
                shadowOf(detail).getNextStartedActivity().getDataString());

        // Tapping the third row stores the position as the string "2" and updates the name; like
        // and share then use that app's link.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("2", AppDetailActivity.selectedPosition);
        assertEquals("Power Bill Calculator", AppDetailActivity.appName.getText().toString());
        detail.findViewById(R.id.imgLike).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.powerbill",
                shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.example.powerbill"));

        // The server answer is saved under exit_json for offline use, and the privacy link is
        // taken from the same answer.
        assertTrue(AppConfig.getString(detail, "exit_json").contains("Circuit Quiz"));
        assertEquals("https://example.com/privacy", AppConfig.privacyLink);
    }

    @Test
    public void topAppsOfflineShowTheStoredList() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.putString(context, "exit_json", "{\"status\":true,\"data\":[{\"name\":\"Stored App\","
                + "\"icon\":\"http://127.0.0.1:1/x.png\",\"link\":\"https://example.com/stored\"}]}");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline, so it reads the
        // stored answer instead of calling the server.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class).setup().get();
        networkChanges();
        // The screen shows the stored entry, even though its icon URL points at a port where
        // nothing is listening.
        assertEquals("Stored App", AppDetailActivity.appName.getText().toString());
        detail.findViewById(R.id.imgInstall).performClick();
        assertEquals("https://example.com/stored", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void topAppsReplacedByAnEmptyListShowAndOpenNothing() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        AppConfig.putString(context, "exit_json", "{\"status\":true,\"data\":[{\"name\":\"Stored App\","
                + "\"icon\":\"http://127.0.0.1:1/x.png\",\"link\":\"https://example.com/stored\"}]}");
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class).setup().get();
        networkChanges();
        // The stored answer is replaced with an empty data array, and the second broadcast rereads
        // it.
        AppConfig.putString(context, "exit_json", "{\"status\":true,\"data\":[]}");
        networkChanges();
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recyclerView_cat)).getAdapter().getItemCount());
        // With no apps, none of the three buttons may start anything or fail on the missing
        // selection.
        for (int button : new int[]{R.id.imgInstall, R.id.imgLike, R.id.imgShare}) {
            detail.findViewById(button).performClick();
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void splashScreensLoadTheSplashListOnANetworkChange() throws Exception {
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        networkChanges();
        awaitApps(2);
        assertEquals("Resistor Colour Code", AppConfig.appList.get(0).getName());

        // The list is cleared so the second splash screen's own load is measured; the splash list
        // is stored under splash_json.
        AppConfig.appList = new ArrayList<>();
        Robolectric.buildActivity(SecondSplashActivity.class).setup();
        networkChanges();
        awaitApps(2);
        assertTrue(AppConfig.getString(RuntimeEnvironment.getApplication(), "splash_json").contains("Resistor Colour Code"));
    }

    @Test
    public void exitScreenLoadsTheExitListOnANetworkChange() throws Exception {
        Robolectric.buildActivity(ExitActivity.class).setup();
        networkChanges();
        awaitApps(3);
        assertEquals("Wire Size Guide", AppConfig.appList.get(0).getName());
    }

    @Test
    public void pausedScreensNoLongerListen() throws Exception {
        Robolectric.buildActivity(ExitActivity.class).setup().pause();
        networkChanges();
        // Waits long enough for any fetch to finish; an empty list shows that the paused screen
        // ignored the broadcast.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(AppConfig.appList.isEmpty());
    }

    @Test
    public void exitYesClosesTheAppAndNoReturns() {
        Activity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes.findViewById(R.id.btn_yes).performClick();
        assertTrue(yes.isFinishing());
        Activity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        no.findViewById(R.id.btn_no).performClick();
        // Both buttons finish the exit screen; "no" just closes it and starts no other screen.
        assertTrue(no.isFinishing());
        assertNull(shadowOf(no).getNextStartedActivity());
    }
}
