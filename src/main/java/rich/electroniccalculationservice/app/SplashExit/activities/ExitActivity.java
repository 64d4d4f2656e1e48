package rich.electroniccalculationservice.app.SplashExit.activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

import config.AppConfig;
import model.AppItem;
import network.AdLoader;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.SplashExit.Receiver.NetworkChangeReceiver;

/**
 * Asks whether to leave: "Yes" closes the app, "No" returns home. While it is shown, every
 * connectivity change reloads the promoted apps of the exit list.
 */
public class ExitActivity extends AppCompatActivity implements AdLoader.AdListener {

    private NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onNetworkChanged() {
        if (AppConfig.isOnline(this)) {
            new AdLoader().fetchApps(this, "/app_link/rich_app_solution_exit/", true);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> apps, boolean success) {
        if (success) {
            AppConfig.appList = apps;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
