/*
 * Robolectric tests that walk the app's screens. They run from the launcher through both splash
 * screens to the six home tiles, and check each tile's target. They check the formula and symbol
 * lists down to the image detail, and pinch-zoom and drag on that image. They also cover the
 * dictionary entry, the store intent of the rating tile, and Back on the home screen. Screens.next
 * takes the activity a screen just started, so each step builds on the one before it.
 */
package rich.electroniccalculationservice.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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

    /**
     * Builds the home screen through its full create, start and resume cycle.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps home tile pos after the grid is laid out.
     */
    private static void tapTile(MainActivity home, int pos) {
        RecyclerView grid = home.findViewById(R.id.recycler);
        // RecyclerView creates view holders only during layout. Without this measure and layout,
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /**
     * Taps the row at adapter position, measured tall enough that the list creates a child for it.
     */
    private static void tapRow(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children exist only for visible rows, so the child index is the position less the first
        // visible one.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // performClick returns false when the row has no click listener of its own; the tap then
        // goes through the list's item-click listener.
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    /**
     * Checks that the detail screen got its title and decoded its image into a bitmap.
     */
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
        // Six tiles, which the tests below tap by index 0 to 5.
        assertEquals(6, grid.getAdapter().getItemCount());
    }

    @Test
    public void formulaTileListsEveryCalculatorAndShowsTheTappedOne() {
        MainActivity home = home();
        tapTile(home, 0);
        FormulaActivity formulas = Screens.next(home, FormulaActivity.class);
        ListView list = formulas.findViewById(R.id.list);
        // 23 formula rows; row 4 is expected to open the series-resistor picture.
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
        // Row 1 holds the text "Capacitor", which also becomes the detail title.
        assertEquals("Capacitor", list.getAdapter().getItem(1));
        tapRow(list, 1);
        ImageDetail detail = Screens.next(symbols, ImageDetail.class);
        assertEquals("symbols/capacitor.png", detail.getIntent().getStringExtra("image"));
        assertShowsImage(detail, "Capacitor");
    }

    /**
     * Builds a finger event from x,y pairs: 4 values give two pointers with ids 0 and 1, so
     * pointer ids match their index.
     */
    private static MotionEvent touch(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The down time is 0 for every event and the event time is time, so the sequence advances
        // in time.
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Reads the image matrix as its 9 values, indexed by the Matrix constants.
     */
    private static float[] matrix(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void imageDetailZoomsWithAPinchThenPansWithADrag() {
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, new Intent()
                .putExtra("image", "symbols/capacitor.png").putExtra("title", "Capacitor")).setup().get();
        TouchImageView image = detail.findViewById(R.id.img);
        // A fixed 400 by 400 size, so the image is fitted and its starting scale is known.
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 400, 400);
        float fitted = matrix(image)[Matrix.MSCALE_X];

        image.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 150, 200));
        // The second finger's index, 1, is shifted into the action, so the view sees which pointer
        // went down.
        image.dispatchTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                150, 200, 250, 200));
        // The fingers spread 10 px each per step, from 100 px apart to 200 at step 5. A pinch that
        // wide should raise the scale.
        for (int step = 1; step <= 5; step++) {
            image.dispatchTouchEvent(touch(10 + 20 * step, MotionEvent.ACTION_MOVE,
                    150 - 10 * step, 200, 250 + 10 * step, 200));
        }
        // Lifts pointer 1 at the final spread, then the last finger, to end the pinch.
        image.dispatchTouchEvent(touch(200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 200, 300, 200));
        image.dispatchTouchEvent(touch(210, MotionEvent.ACTION_UP, 100, 200));
        float[] zoomed = matrix(image);
        assertTrue(zoomed[Matrix.MSCALE_X] > fitted);

        // A one-finger drag of 40 px on each axis, made after the zoom so the image is larger than
        // the view and can move.
        image.dispatchTouchEvent(touch(300, MotionEvent.ACTION_DOWN, 200, 200));
        image.dispatchTouchEvent(touch(320, MotionEvent.ACTION_MOVE, 220, 220));
        image.dispatchTouchEvent(touch(340, MotionEvent.ACTION_MOVE, 240, 240));
        float[] panned = matrix(image);
        // Either axis may change; the test does not require both to move.
        assertTrue(panned[Matrix.MTRANS_X] != zoomed[Matrix.MTRANS_X] || panned[Matrix.MTRANS_Y] != zoomed[Matrix.MTRANS_Y]);
    }

    @Test
    public void dictionaryTileListsTermsAndOpensTheTappedMeaning() {
        MainActivity home = home();
        tapTile(home, 3);
        DictionaryActivity dictionary = Screens.next(home, DictionaryActivity.class);
        ListView list = dictionary.findViewById(R.id.list);
        // More than 10 terms, so row 2 is on the list; it is expected to be "Ohm".
        assertTrue(list.getAdapter().getCount() > 10);
        tapRow(list, 2);
        ScrollingActivity entry = Screens.next(dictionary, ScrollingActivity.class);
        assertEquals("Ohm", entry.getSupportActionBar().getTitle());
        // The entry screen shows the meaning text for the tapped term.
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
        // Tile 5 starts a market-scheme intent with the app's own package name and no other
        // screen.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=rich.electroniccalculationservice.app", store.getDataString());
    }

    @Test
    public void backOnHomeAsksToExit() {
        MainActivity home = home();
        // Back on home opens the exit screen instead of closing the app.
        home.onBackPressed();
        Screens.next(home, ExitActivity.class);
    }
}
