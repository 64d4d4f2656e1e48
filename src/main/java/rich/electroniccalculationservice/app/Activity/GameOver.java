/*
 * Displays activity_game_over and wires btn_back to close the screen.
 */
package rich.electroniccalculationservice.app.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import rich.electroniccalculationservice.app.R;

/**
 * Says the game is over; its button returns.
 */
public class GameOver extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes only this screen, so the user lands on the activity below it in
                // the back stack.
                finish();
            }
        });
    }
}
