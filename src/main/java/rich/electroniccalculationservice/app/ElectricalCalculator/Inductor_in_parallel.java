/*
 * Reuses the capacitor-in-series screen for two inductors in parallel, changing only its labels
 * and unit.
 */
package rich.electroniccalculationservice.app.ElectricalCalculator;

import rich.electroniccalculationservice.app.R;

/**
 * Two inductors in parallel (no mutual inductance) combine like two capacitors in series, as the
 * product over the sum: the same screen with inductor labels and the henry unit.
 */
public class Inductor_in_parallel extends Capasitor_in_series {

    /**
     * The texts are set in the constructor, before the activity is created; the calculation is
     * inherited unchanged.
     */
    public Inductor_in_parallel() {
        firstLabelText = R.string.Inductor1;
        secondLabelText = R.string.Inductor2;
        unitText = R.string.Hans;
    }
}
