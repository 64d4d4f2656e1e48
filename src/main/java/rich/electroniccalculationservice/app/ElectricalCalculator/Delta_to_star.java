/*
 * Relabels the inherited inputs and supplies the delta-to-star formula, returning the result as an
 * HTML string.
 */
package rich.electroniccalculationservice.app.ElectricalCalculator;

import android.os.Bundle;

import rich.electroniccalculationservice.app.R;

/**
 * Converts three delta resistances into star values: the star to delta screen with delta labels
 * and the inverse conversion.
 */
public class Delta_to_star extends Star_to_delta {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The labels are changed after super.onCreate, so these texts replace any text the parent
        // set.
        super.onCreate(savedInstanceState);
        label1.setText(R.string.Resistance_RAB);
        label2.setText(R.string.Resistance_RBC);
        label3.setText(R.string.Resistance_RCA);
    }

    /**
     * Returns HTML in which each value is wrapped in a font tag and the lines are separated by br
     * tags; the numbers use float's default text form.
     */
    @Override
    protected String convert(float RAB, float RBC, float RCA) {
        // Each star resistance is the product of the two delta resistances meeting at its corner
        // over the sum of all three. Example: RAB = RBC = RCA = 30 gives 900 / 90 = 10 ohms. A
        // zero sum gives NaN.
        float sum = RAB + RBC + RCA;
        return "RA = <font color='#000000'>" + RAB * RCA / sum + "</font> " + getString(R.string.ohm)
                + "<br>RB = <font color='#000000'>" + RAB * RBC / sum + "</font> " + getString(R.string.ohm)
                + "<br>RC = <font color='#000000'>" + RBC * RCA / sum + "</font> " + getString(R.string.ohm);
    }
}
