/*
 * Reuses the capacitor-in-parallel screen for two inductors in series, changing only its labels
 * and unit.
 */
package rich.electroniccalculationservice.app.ElectricalCalculator;

import rich.electroniccalculationservice.app.R;

/**
 * Two inductors in series (no mutual inductance) add like two capacitors in parallel: the same
 * screen with inductor labels and the henry unit.
 */
public class Inductor_in_series extends Capasitor_in_parallel {

    /**
     * The texts are set in the constructor, so the inherited screen shows them; its sum formula
     * stays as is.
     */
    public Inductor_in_series() {
        firstLabelText = R.string.Inductor1;
        secondLabelText = R.string.Inductor2;
        unitText = R.string.Hans;
    }
}
