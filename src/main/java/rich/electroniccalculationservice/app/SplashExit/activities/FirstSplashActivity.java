package rich.electroniccalculationservice.app.SplashExit.activities;

import android.content.Intent;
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
 * The launcher screen. "Start" opens the second splash screen. While it is shown, every
 * connectivity change reloads the promoted apps of the splash list.
 */
public class FirstSplashActivity extends AppCompatActivity implements AdLoader.AdListener {

    private NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
            }
        });
    }

    public void onNetworkChanged() {
        if (AppConfig.isOnline(this)) {
            new AdLoader().fetchApps(this, "/app_link/rich_app_solution_splash/", false);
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
