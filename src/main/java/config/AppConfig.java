/*
 * Holds app-wide state in two forms. Static fields keep the promoted app list and the account and
 * privacy links while the app runs. String values are persisted through a single, lazily created
 * SharedPreferences wrapper. getString and putString both go through getInstance, so the first
 * caller's application context opens the file and every later call reuses it.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * The promoted apps and links last loaded, and the stored server answers, kept in the
 * SharedPreferences file "app_config".
 */
public class AppConfig {

    public static ArrayList<AppItem> appList = new ArrayList<>();
    public static String accountLink = "";
    public static String privacyLink = "";

    private static AppConfig instance;
    private SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return getInstance(context).preferences.getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but a getString right after it already sees the
        // new value through the same preferences object.
        getInstance(context).preferences.edit().putString(key, value).apply();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
