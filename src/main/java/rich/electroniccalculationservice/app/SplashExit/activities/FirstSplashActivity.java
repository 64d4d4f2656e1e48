/*
 * First screen of the launch flow, with one button to the second splash screen. The parent class
 * reloads the promoted splash apps while the screen is shown.
 */
package rich.electroniccalculationservice.app.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import rich.electroniccalculationservice.app.R;

/**
 * The launcher screen. "Start" opens the second splash screen. While it is shown, every
 * connectivity change reloads the promoted apps of the splash list.
 */
public class FirstSplashActivity extends PromotedAppsActivity {

    public FirstSplashActivity() {
        // Same path as SecondSplashActivity. False marks it as the splash list, not the exit list.
        super("/app_link/rich_app_solution_splash/", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the second splash screen without finishing this one, so Back returns
                // here.
                startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
            }
        });
    }
}
