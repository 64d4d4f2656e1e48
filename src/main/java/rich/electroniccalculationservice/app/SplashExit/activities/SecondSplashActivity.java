/*
 * Second launch screen: "Start" opens the home screen and a "Top apps" button opens
 * AppDetailActivity. The parent class refreshes the splash list on connectivity changes.
 */
package rich.electroniccalculationservice.app.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import rich.electroniccalculationservice.app.Activity.MainActivity;
import rich.electroniccalculationservice.app.R;

/**
 * Second splash screen: "Start" opens the home screen, "Top apps" the promoted apps. Like the
 * first, it reloads the splash list on every connectivity change.
 */
public class SecondSplashActivity extends PromotedAppsActivity {

    public SecondSplashActivity() {
        // Same path and flag as FirstSplashActivity, so both splash screens write the same list
        // into AppConfig.appList.
        super("/app_link/rich_app_solution_splash/", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as FirstSplashActivity.
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondSplashActivity.this, MainActivity.class));
            }
        });
        View topApps = findViewById(R.id.btn_top_apps);
        // FirstSplashActivity never touches this button, so it keeps the layout's visibility
        // there; this screen makes it visible.
        topApps.setVisibility(View.VISIBLE);
        topApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the promoted-app details; AppDetailActivity is in this package, so it
                // needs no import.
                startActivity(new Intent(SecondSplashActivity.this, AppDetailActivity.class));
            }
        });
    }
}
