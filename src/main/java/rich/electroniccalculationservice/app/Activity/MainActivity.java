/*
 * Lays out ICONS in a two-column grid, and HomeAdapter reports taps by position. A position inside
 * SCREENS opens that screen; any later position, the sixth tile, opens the store page. ICONS and
 * SCREENS therefore share an order, with SCREENS one entry shorter. Back never closes this screen
 * directly but starts ExitActivity.
 */
package rich.electroniccalculationservice.app.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.adapters.HomeAdapter;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.SplashExit.activities.ExitActivity;

/**
 * Home screen: a grid of six tiles in HomeAdapter's title order. Back asks to exit.
 */
public class MainActivity extends AppCompatActivity {

    private static final int[] ICONS = {R.drawable.home_formula, R.drawable.home_calculation, R.drawable.home_symbols,
            R.drawable.home_dictionary, R.drawable.home_mcq, R.drawable.home_rating};
    private static final Class<?>[] SCREENS = {FormulaActivity.class, Electrical_calculator.class, SymbolActivity.class,
            DictionaryActivity.class, McqActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // This screen sets up its toolbar itself rather than through FormulaActivity.setUpToolbar,
        // so it has no back arrow.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(new HomeAdapter(this, ICONS, new HomeAdapter.OnHomeClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // For example, pos 4 opens McqActivity, while pos 5 has no screen and goes to the
                // store.
                if (pos < SCREENS.length) {
                    startActivity(new Intent(MainActivity.this, SCREENS[pos]));
                } else {
                    openStorePage();
                }
            }
        }));
    }

    // Rating: the store page, through the market: scheme or else the web address.
    private void openStorePage() {
        final String appPackageName = getPackageName();
        try {
            // The market: scheme needs an app that handles it. When none does, startActivity
            // throws ActivityNotFoundException and the https address opens in whatever handles web
            // links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays and ExitActivity opens on top
        // of it.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
