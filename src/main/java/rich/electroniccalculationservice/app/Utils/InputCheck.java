/*
 * One static parse check that calculator input goes through before Float.parseFloat is called on
 * it.
 */
package rich.electroniccalculationservice.app.Utils;

/**
 * The check the calculator screens make on a field before they read it as a number.
 */
public class InputCheck {

    /**
     * True when Float.parseFloat cannot read the text: empty text, a lone "-" or ".", "-." and any
     * other text that is not a number.
     */
    public static boolean notNumber(String text) {
        // Whatever Float.parseFloat accepts passes, including surrounding spaces, "NaN",
        // "Infinity", "1e3" and "2f". Only NumberFormatException is caught, so a null text throws
        // NullPointerException out of this method.
        try {
            Float.parseFloat(text);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
