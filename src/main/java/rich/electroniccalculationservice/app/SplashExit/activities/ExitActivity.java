/*
 * The exit prompt: "Yes" closes every activity of the app's task, "No" closes only this screen.
 * The parent class handles connectivity and the promoted-app list.
 */
package rich.electroniccalculationservice.app.SplashExit.activities;

import android.os.Bundle;
import android.view.View;

import rich.electroniccalculationservice.app.R;

/**
 * Asks whether to leave: "Yes" closes the app, "No" returns home. While it is shown, every
 * connectivity change reloads the promoted apps of the exit list.
 */
public class ExitActivity extends PromotedAppsActivity {

    public ExitActivity() {
        // The true flag marks this path as the exit list for the app loader.
        super("/app_link/rich_app_solution_exit/", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it with the same
                // affinity, so the whole app closes.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen, returning to the activity that started it.
                finish();
            }
        });
    }
}
