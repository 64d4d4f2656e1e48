package rich.electroniccalculationservice.app.ElectricalCalculator;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import rich.electroniccalculationservice.app.R;

/**
 * Converts three delta resistances into star values: the star to delta screen with delta labels
 * and the inverse conversion.
 */
public class Delta_to_star extends Star_to_delta {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label1.setText(R.string.Resistance_RAB);
        label2.setText(R.string.Resistance_RBC);
        label3.setText(R.string.Resistance_RCA);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and a bare minus sign both make Float.parseFloat throw, so they are
                // stopped here. Checks run in field order, and only the first empty field gets an
                // error.
                if (!TextUtils.isEmpty(firstEdit.getText().toString()) && !firstEdit.getText().toString().equals("-")) {
                    if (!TextUtils.isEmpty(secondEdit.getText().toString()) && !secondEdit.getText().toString().equals("-")) {
                        if (!TextUtils.isEmpty(thirdEdit.getText().toString()) && !thirdEdit.getText().toString().equals("-")) {
                            float RAB = Float.parseFloat(firstEdit.getText().toString());
                            float RBC = Float.parseFloat(secondEdit.getText().toString());
                            float RCA = Float.parseFloat(thirdEdit.getText().toString());
                            // Each star resistance is the product of the two delta resistances
                            // meeting at its corner over the sum of all three. Example: RAB = RBC
                            // = RCA = 30 gives 900 / 90 = 10 ohms. A zero sum gives NaN.
                            float sum = RAB + RBC + RCA;
                            resultView.setText(Html.fromHtml("RA = <font color='#000000'>" + RAB * RCA / sum + "</font> " + getString(R.string.ohm)
                                    + "<br>RB = <font color='#000000'>" + RAB * RBC / sum + "</font> " + getString(R.string.ohm)
                                    + "<br>RC = <font color='#000000'>" + RBC * RCA / sum + "</font> " + getString(R.string.ohm)));
                            // Dismisses the soft keyboard after calculating.
                            InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            keyboard.hideSoftInputFromWindow(firstEdit.getWindowToken(), 0);
                            keyboard.hideSoftInputFromWindow(secondEdit.getWindowToken(), 0);
                            keyboard.hideSoftInputFromWindow(thirdEdit.getWindowToken(), 0);
                        } else {
                            thirdEdit.setError("Please Enter Value");
                        }
                    } else {
                        secondEdit.setError("Please Enter Value");
                    }
                } else {
                    firstEdit.setError("Please Enter Value");
                }
            }
        });
    }
}
