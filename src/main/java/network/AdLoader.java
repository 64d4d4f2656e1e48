/*
 * Downloads a JSON answer from the app-link server on a new thread and saves it raw in AppConfig.
 * When status is true, it copies a non-empty ac_link and privacy_link into AppConfig's static
 * links and parses the data array into AppItem objects. The result is reported back on the main
 * thread. A missing or false status, a non-200 reply, a timeout or a malformed entry all end with
 * a null list and success false.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import config.AppConfig;
import model.AppItem;
import rich.electroniccalculationservice.app.R;

/**
 * Fetches the list of promoted apps from the app-link server whose address is the string
 * resource app_link_base.
 */
public class AdLoader {

    public interface AdListener {
        /**
         * Called on the main thread. apps is null when success is false.
         */
        void onAppsLoaded(ArrayList<AppItem> apps, boolean success);
    }

    /**
     * Requests path on a background thread. The raw answer is stored as "exit_json" or
     * "splash_json" (by exit), its links go to AppConfig, and its "data" list is handed to the
     * listener. The listener is the screen that asks, and its Context reads the address and
     * stores the answer.
     */
    public void fetchApps(final AdListener listener, final String path, final boolean exit) {
        // The cast requires the listener to be a Context, such as an Activity; any other listener
        // throws ClassCastException here, on the calling thread.
        final Context context = ((Context) listener).getApplicationContext();
        final String address = context.getString(R.string.app_link_base) + path;
        // The handler is created on the calling thread but bound to the main looper, so the
        // listener runs on the main thread whichever thread calls fetchApps.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppItem> apps = null;
                try {
                    String json = download(address);
                    // The answer is stored before parsing, so even one that fails to parse or has
                    // status false replaces the saved copy.
                    AppConfig.putString(context, exit ? "exit_json" : "splash_json", json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        if (!jsonObject.optString("ac_link").isEmpty()) {
                            AppConfig.accountLink = jsonObject.optString("ac_link");
                        }
                        if (!jsonObject.optString("privacy_link").isEmpty()) {
                            AppConfig.privacyLink = jsonObject.optString("privacy_link");
                        }
                        apps = parseApps(jsonObject.getJSONArray("data"));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // apps stays null unless status is true and every data entry parsed. An empty data
                // array gives an empty list and success true.
                final ArrayList<AppItem> result = apps;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAppsLoaded(result, result != null);
                    }
                });
            }
        }).start();
    }

    /**
     * An entry missing name, icon or link throws JSONException, and the whole list is lost, not
     * just that entry.
     */
    public ArrayList<AppItem> parseApps(JSONArray array) throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            apps.add(new AppItem(app.getString("name"), app.getString("icon"), app.getString("link")));
        }
        return apps;
    }

    private static String download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connecting and each read are both limited to five seconds.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The body is read whole into memory and decoded as UTF-8.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
