/*
 * Drives every electrical calculator through the same path a user takes: open builds the
 * calculator list, expands a group, taps a child row and starts the activity that tap launched,
 * checking its title and picture on the way. calculate then fills up to three input fields in
 * order, optionally ticks a formula radio first, presses Calculate and reads the result text.
 * Because a ticked radio stays selected, later calls on the same activity keep using that formula.
 * The expected results are exact arithmetic on the inputs, and the last tests cover refused input,
 * reset and the menu.
 */
package rich.electroniccalculationservice.app.ElectricalCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import rich.electroniccalculationservice.app.Activity.Electrical_calculator;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Screens;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each calculator as a user reaches it: the calculator list, a tap on its row, then values,
 * Calculate and the result with its unit.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Input fields in the order calculate fills them; passing more than three values would index
     * past the end of this array.
     */
    private static final int[] INPUTS = {R.id.edt, R.id.edt1, R.id.edt2};

    /**
     * Opens the calculator list, taps child c of group g and starts what that tap launched.
     */
    static <T extends Activity> T open(int g, int c, Class<T> expected) {
        // A new list activity is built on every call, so each open starts from a fresh screen
        // rather than reusing an earlier one.
        Electrical_calculator list = Robolectric.buildActivity(Electrical_calculator.class).setup().get();
        ExpandableListView expandList = list.findViewById(R.id.expand_list);
        // The group must be expanded first, otherwise its children have no flat position and the
        // click below would land on the wrong row.
        expandList.expandGroup(g);
        // Turns (group, child) into the row index the ExpandableListView uses; for example child 2
        // of an expanded group 0 sits at flat position 3, after the group header and children 0
        // and 1.
        int flat = expandList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        expandList.performItemClick(null, flat, c);
        // Group g picks one of the five string arrays and c the row inside it, so the text the
        // user tapped is what the next screen must show as its title.
        String name = list.getResources().getStringArray(new int[]{R.array.list1, R.array.list2, R.array.list3,
                R.array.list4, R.array.list5}[g])[c];
        T calculator = Screens.next(list, expected);
        assertEquals(name, ((AppCompatActivity) calculator).getSupportActionBar().getTitle());
        ImageView image = calculator.findViewById(R.id.img);
        // The header picture must have loaded into a real bitmap, not just a placeholder drawable.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        return calculator;
    }

    /**
     * Values go into the fields in order and extra fields are left as they are, so a screen with
     * two inputs is driven with two values.
     */
    static String calculate(Activity calculator, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) calculator.findViewById(INPUTS[i])).setText(values[i]);
        }
        calculator.findViewById(R.id.calculate).performClick();
        return Screens.text(calculator, R.id.txt_result);
    }

    /**
     * The radio is clicked before the fields are filled and Calculate is pressed, so the chosen
     * formula applies to this calculation and to later ones on the same activity.
     */
    static String calculate(Activity calculator, int radio, String... values) {
        calculator.findViewById(radio).performClick();
        return calculate(calculator, values);
    }

    /**
     * Only the leading digits and the unit are checked, so results with long floating-point tails,
     * such as 3464.1016, still match.
     */
    private static void assertStartsWith(String prefix, String unit, String result) {
        assertTrue(result, result.startsWith(prefix) && result.endsWith(unit));
    }

    @Test
    public void voltageByEachFormula() {
        Activity a = open(0, 0, Voltage.class);
        // No radio is clicked here, so the default formula gives 2 × 5 = 10.0; the r1 line then
        // shows that it is the same formula.
        assertEquals("10.0 V", calculate(a, "2", "5"));
        assertEquals("10.0 V", calculate(a, R.id.r1, "2", "5"));
        assertEquals("4.0 V", calculate(a, R.id.r2, "12", "3"));
        assertEquals("4.0 V", calculate(a, R.id.r3, "8", "2"));
    }

    @Test
    public void currentByEachFormula() {
        Activity a = open(0, 1, Current.class);
        assertEquals("2.0 A", calculate(a, R.id.r1, "10", "5"));
        assertEquals("2.0 A", calculate(a, R.id.r2, "12", "6"));
        assertEquals("4.0 A", calculate(a, R.id.r3, "32", "2"));
    }

    @Test
    public void resistanceByEachFormula() {
        Activity a = open(0, 2, Resistance.class);
        // The ohm sign comes from a string resource and is joined with no space, unlike the " V"
        // and " A" units.
        String ohm = a.getString(R.string.ohm);
        assertEquals("5.0" + ohm, calculate(a, R.id.r1, "10", "2"));
        assertEquals("5.0" + ohm, calculate(a, R.id.r2, "10", "20"));
        assertEquals("5.0" + ohm, calculate(a, R.id.r3, "20", "2"));
    }

    @Test
    public void powerByEachFormulaWithMatchingLabels() {
        // Each formula reaches 20.0 W from different inputs: 10 × 2, then 2 and 5, then 10 and 5.
        Activity a = open(0, 3, Power.class);
        assertEquals("20.0 W", calculate(a, R.id.r1, "10", "2"));
        assertEquals("20.0 W", calculate(a, R.id.r2, "2", "5"));
        assertEquals("20.0 W", calculate(a, R.id.r3, "10", "5"));
        // After r3 is selected the first label reads the Voltage string, so the labels follow the
        // ticked formula.
        assertEquals(a.getString(R.string.Voltage), Screens.text(a, R.id.txt));
    }

    @Test
    public void resistorsInSeriesAndParallel() {
        // The Voltage screen is opened only to read the ohm resource string.
        String ohm = open(0, 0, Voltage.class).getString(R.string.ohm);
        Activity series = open(1, 0, Resister_in_series.class);
        assertEquals(series.getString(R.string.Resistance_R1), Screens.text(series, R.id.txt));
        assertEquals(series.getString(R.string.Resistance_R2), Screens.text(series, R.id.txt1));
        // Series resistors add: 100 + 220 = 320.0. Parallel: 6 × 3 / (6 + 3) = 2.0.
        assertEquals("320.0" + ohm, calculate(series, "100", "220"));
        assertEquals("2.0" + ohm, calculate(open(1, 1, Resister_in_parallel.class), "6", "3"));
    }

    @Test
    public void capacitorsInSeriesAndParallel() {
        // Capacitors follow the reverse rule of resistors: in series 2 × 3 / (2 + 3) = 1.2, in
        // parallel 2 + 3 = 5.0.
        assertEquals("1.2 F", calculate(open(1, 2, Capasitor_in_series.class), "2", "3"));
        assertEquals("5.0 F", calculate(open(1, 3, Capasitor_in_parallel.class), "2", "3"));
    }

    @Test
    public void inductorsInSeriesAndParallel() {
        Activity series = open(1, 4, Inductor_in_series.class);
        assertEquals(series.getString(R.string.Inductor1), Screens.text(series, R.id.txt));
        // Inductors follow the resistor rule: in series 2 + 3 = 5.0, in parallel 2 × 3 / 5 = 1.2.
        assertEquals("5.0 H", calculate(series, "2", "3"));
        assertEquals("1.2 H", calculate(open(1, 5, Inductor_in_parallel.class), "2", "3"));
    }

    @Test
    public void singlePhaseCalculators() {
        // The numbers are consistent with each other: 200 × 5 × 0.5 = 500, 500 / (5 × 0.5) = 200,
        // 500 / (200 × 0.5) = 5, 500 / (200 × 5) = 0.5, and 200 × 5 / 1000 = 1.0 KVA.
        assertEquals("500.0 W", calculate(open(2, 0, Single_power.class), "200", "5", "0.5"));
        assertEquals("200.0 V", calculate(open(2, 1, Single_voltage.class), "500", "5", "0.5"));
        assertEquals("5.0 A", calculate(open(2, 2, Single_current.class), "500", "200", "0.5"));
        assertEquals("0.5 pf", calculate(open(2, 3, Single_power_factor.class), "500", "200", "5"));
        assertEquals("1.0 KVA", calculate(open(2, 4, Single_KVA.class), "200", "5"));
    }

    @Test
    public void threePhaseCalculators() {
        // These include √3: √3 × 400 × 10 × 0.5 ≈ 3464.1, 1000 / (√3 × 10 × 0.5) ≈ 115.47, and √3
        // × 400 × 10 / 1000 ≈ 6.928; only prefixes are compared because the tails are irrational.
        assertStartsWith("3464.1", " W", calculate(open(3, 0, Three_power.class), "400", "10", "0.5"));
        assertStartsWith("115.47", " V", calculate(open(3, 1, Three_voltage.class), "1000", "10", "0.5"));
        assertStartsWith("11.547", " A", calculate(open(3, 2, Three_current.class), "1000", "100", "0.5"));
        assertStartsWith("0.57735", " pf", calculate(open(3, 3, Three_Power_fector.class), "1000", "100", "10"));
        assertStartsWith("6.928", " kVA", calculate(open(3, 4, Three_KVA.class), "400", "10"));
    }

    @Test
    public void starToDeltaShowsAllThreeValues() {
        Activity a = open(4, 0, Star_to_delta.class);
        String ohm = a.getString(R.string.ohm);
        // With inputs 1, 2, 3 the product sum is 1×2 + 2×3 + 3×1 = 11, divided by 1, 2 and 3 in
        // turn: 11.0, 5.5 and 3.6666667. The last one is printed at float precision.
        assertEquals("R23 = 11.0 " + ohm + "\nR31 = 5.5 " + ohm + "\nR12 = 3.6666667 " + ohm,
                calculate(a, "1", "2", "3"));
    }

    @Test
    public void deltaToStarShowsAllThreeValues() {
        Activity a = open(4, 1, Delta_to_star.class);
        String ohm = a.getString(R.string.ohm);
        // Inputs 30, 60 and 90 sum to 180. RA = 30 × 90 / 180 = 15, RB = 30 × 60 / 180 = 10, and
        // RC = 60 × 90 / 180 = 30.
        assertEquals("RA = 15.0 " + ohm + "\nRB = 10.0 " + ohm + "\nRC = 30.0 " + ohm,
                calculate(a, "30", "60", "90"));
    }

    @Test
    public void horsepowerToKilowatts() {
        // 10 horsepower at 0.746 kW each gives 7.46 kW.
        assertEquals("7.46 kW", calculate(open(4, 2, HP_KW.class), "10"));
    }

    @Test
    public void emptyOrMinusFieldIsRefusedAndResetClears() {
        Activity a = open(2, 0, Single_power.class);
        EditText second = a.findViewById(R.id.edt1);
        // An empty field gives no result and marks that field with an error.
        assertEquals("", calculate(a, "200", "", "0.5"));
        assertEquals("Please Enter Value", second.getError().toString());
        // A lone minus sign is refused the same way, and a valid entry afterwards still works.
        assertEquals("", calculate(a, "200", "-", "0.5"));
        assertEquals("500.0 W", calculate(a, "200", "5", "0.5"));
        a.findViewById(R.id.reset).performClick();
        assertEquals("", Screens.text(a, R.id.txt_result));
        assertEquals("", second.getText().toString());
        // Reset clears the result and the inputs, and also removes the error markers.
        assertNull(((EditText) a.findViewById(R.id.edt)).getError());
    }

    /**
     * Each field in turn holds a lone "." and the others a number: Calculate flags that field and
     * shows no result, in every mode of the screen.
     */
    private static void assertPointRefused(Activity a, int fields, int... radios) {
        // A radio id of 0 means no click, which keeps whatever formula is current; for
        // single-formula screens that tests the only mode.
        for (int radio : radios) {
            if (radio != 0) {
                a.findViewById(radio).performClick();
            }
            for (int f = 0; f < fields; f++) {
                // A fresh array for each field keeps the "." in exactly one position; the others
                // hold "2", so the error can only come from that field.
                String[] values = new String[fields];
                Arrays.fill(values, "2");
                values[f] = ".";
                assertEquals("", calculate(a, values));
                assertEquals("Please Enter Value", ((EditText) a.findViewById(INPUTS[f])).getError().toString());
            }
        }
    }

    @Test
    public void aLoneDecimalPointIsRefusedOnEveryCalculator() {
        // The leading 0 checks the default formula before any radio is ticked, then each of the
        // three formulas in turn.
        int[] modes = {0, R.id.r1, R.id.r2, R.id.r3};
        assertPointRefused(open(0, 0, Voltage.class), 2, modes);
        assertPointRefused(open(0, 1, Current.class), 2, modes);
        assertPointRefused(open(0, 2, Resistance.class), 2, modes);
        assertPointRefused(open(0, 3, Power.class), 2, modes);
        assertPointRefused(open(1, 0, Resister_in_series.class), 2, 0);
        assertPointRefused(open(1, 1, Resister_in_parallel.class), 2, 0);
        assertPointRefused(open(1, 2, Capasitor_in_series.class), 2, 0);
        assertPointRefused(open(1, 3, Capasitor_in_parallel.class), 2, 0);
        assertPointRefused(open(2, 0, Single_power.class), 3, 0);
        assertPointRefused(open(2, 1, Single_voltage.class), 3, 0);
        assertPointRefused(open(2, 2, Single_current.class), 3, 0);
        assertPointRefused(open(2, 3, Single_power_factor.class), 3, 0);
        assertPointRefused(open(2, 4, Single_KVA.class), 2, 0);
        assertPointRefused(open(3, 0, Three_power.class), 3, 0);
        assertPointRefused(open(3, 1, Three_voltage.class), 3, 0);
        assertPointRefused(open(3, 2, Three_current.class), 3, 0);
        assertPointRefused(open(3, 3, Three_Power_fector.class), 3, 0);
        assertPointRefused(open(3, 4, Three_KVA.class), 2, 0);
        assertPointRefused(open(4, 0, Star_to_delta.class), 3, 0);
        assertPointRefused(open(4, 2, HP_KW.class), 1, 0);
    }

    @Test
    public void menuOpensTheStorePage() {
        Activity a = open(0, 1, Current.class);
        // The menu item is passed straight to the handler rather than opened from a real menu.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent points at the app's own package id.
        assertEquals("market://details?id=rich.electroniccalculationservice.app", store.getDataString());
    }
}
