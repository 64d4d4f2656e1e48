/*
 * Base of the splash and exit screens. It fixes the app-link path and exit flag at construction.
 * While the screen is resumed it holds a registered connectivity receiver. Each change, when
 * online, starts an AdLoader fetch whose successful result replaces the static AppConfig.appList
 * that all these screens share.
 */
package rich.electroniccalculationservice.app.SplashExit.activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import config.AppConfig;
import model.AppItem;
import network.AdLoader;
import rich.electroniccalculationservice.app.SplashExit.Receiver.NetworkChangeReceiver;

/**
 * A splash or exit screen: while it is shown, every connectivity change reloads its list of
 * promoted apps (path on the app-link server; exit tells the exit list from the splash list).
 */
abstract class PromotedAppsActivity extends AppCompatActivity implements AdLoader.AdListener {

    /**
     * Set once by each subclass constructor and passed unchanged to every fetch.
     */
    private final String path;
    private final boolean exit;
    /**
     * A new receiver is made on each resume and released on each pause.
     */
    private NetworkChangeReceiver networkReceiver;

    PromotedAppsActivity(String path, boolean exit) {
        this.path = path;
        this.exit = exit;
    }

    /**
     * Offline changes start no fetch; each online change starts a new AdLoader.
     */
    public void onNetworkChanged() {
        if (AppConfig.isOnline(this)) {
            new AdLoader().fetchApps(this, path, exit);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> apps, boolean success) {
        if (success) {
            // A failed load leaves the earlier list in place, so a loaded list is never cleared.
            AppConfig.appList = apps;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver only while the screen
        // is in front, and each register has exactly one unregister.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
