package rich.electroniccalculationservice.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Screens;
import rich.electroniccalculationservice.app.SplashExit.activities.ExitActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.FirstSplashActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.SecondSplashActivity;
import rich.electroniccalculationservice.app.Utils.TouchImageView;

/**
 * The way from the launcher to the home screen, and the home tiles to the reference screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndReferencesTest {

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps home tile pos after the grid is laid out.
     */
    private static void tapTile(MainActivity home, int pos) {
        RecyclerView grid = home.findViewById(R.id.recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private static void tapRow(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    private static void assertShowsImage(ImageDetail detail, String title) {
        assertEquals(title, detail.getSupportActionBar().getTitle());
        TouchImageView image = detail.findViewById(R.id.img);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void launcherLeadsThroughBothSplashScreensToTheSixTiles() {
        FirstSplashActivity first = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        first.findViewById(R.id.btn_start).performClick();
        SecondSplashActivity second = Screens.next(first, SecondSplashActivity.class);
        second.findViewById(R.id.btn_start).performClick();
        MainActivity home = Screens.next(second, MainActivity.class);
        RecyclerView grid = home.findViewById(R.id.recycler);
        assertEquals(6, grid.getAdapter().getItemCount());
    }

    @Test
    public void formulaTileListsEveryCalculatorAndShowsTheTappedOne() {
        MainActivity home = home();
        tapTile(home, 0);
        FormulaActivity formulas = Screens.next(home, FormulaActivity.class);
        ListView list = formulas.findViewById(R.id.list);
        assertEquals(23, list.getAdapter().getCount());
        tapRow(list, 4);
        ImageDetail detail = Screens.next(formulas, ImageDetail.class);
        assertEquals("calc/res_series.png", detail.getIntent().getStringExtra("image"));
        assertShowsImage(detail, "Resistor in series");
    }

    @Test
    public void calculationTileOpensTheCalculatorList() {
        MainActivity home = home();
        tapTile(home, 1);
        Screens.next(home, Electrical_calculator.class);
    }

    @Test
    public void symbolTileListsSymbolsAndShowsTheTappedOne() {
        MainActivity home = home();
        tapTile(home, 2);
        SymbolActivity symbols = Screens.next(home, SymbolActivity.class);
        ListView list = symbols.findViewById(R.id.list);
        assertEquals("Capacitor", list.getAdapter().getItem(1));
        tapRow(list, 1);
        ImageDetail detail = Screens.next(symbols, ImageDetail.class);
        assertEquals("symbols/capacitor.png", detail.getIntent().getStringExtra("image"));
        assertShowsImage(detail, "Capacitor");
    }

    @Test
    public void dictionaryTileListsTermsAndOpensTheTappedMeaning() {
        MainActivity home = home();
        tapTile(home, 3);
        DictionaryActivity dictionary = Screens.next(home, DictionaryActivity.class);
        ListView list = dictionary.findViewById(R.id.list);
        assertTrue(list.getAdapter().getCount() > 10);
        tapRow(list, 2);
        ScrollingActivity entry = Screens.next(dictionary, ScrollingActivity.class);
        assertEquals("Ohm", entry.getSupportActionBar().getTitle());
        assertTrue(Screens.text(entry, R.id.txt_meaning).startsWith("The SI unit of resistance"));
    }

    @Test
    public void mcqTileOpensTheQuizKinds() {
        MainActivity home = home();
        tapTile(home, 4);
        Screens.next(home, McqActivity.class);
    }

    @Test
    public void ratingTileOpensTheStorePage() {
        MainActivity home = home();
        tapTile(home, 5);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=rich.electroniccalculationservice.app", store.getDataString());
    }

    @Test
    public void backOnHomeAsksToExit() {
        MainActivity home = home();
        home.onBackPressed();
        Screens.next(home, ExitActivity.class);
    }
}
