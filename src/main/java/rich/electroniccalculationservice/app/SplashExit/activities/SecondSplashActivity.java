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
import rich.electroniccalculationservice.app.Activity.MainActivity;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.SplashExit.Receiver.NetworkChangeReceiver;

/**
 * Second splash screen: "Start" opens the home screen, "Top apps" the promoted apps. Like the
 * first, it reloads the splash list on every connectivity change.
 */
public class SecondSplashActivity extends AppCompatActivity implements AdLoader.AdListener {

    private NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondSplashActivity.this, MainActivity.class));
            }
        });
        View topApps = findViewById(R.id.btn_top_apps);
        topApps.setVisibility(View.VISIBLE);
        topApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondSplashActivity.this, AppDetailActivity.class));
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
