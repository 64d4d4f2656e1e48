/*
 * Computes electrical power from two typed values in one of three ways, chosen by radio button,
 * and shows the result in watts. onCreate inflates the layout and binds the views. It then sets
 * the toolbar title and header image from the launching Intent's "name" and "image" extras and
 * wires every listener. Each radio button relabels the two inputs and installs a new click
 * listener on the calculate button, so the formula used is whichever radio was clicked last.
 * Before any radio is clicked, the button multiplies the two values. Reset clears the fields
 * without changing the chosen formula, and the menu item opens the app's store page.
 */
package rich.electroniccalculationservice.app.ElectricalCalculator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rey.material.widget.Button;

import java.io.IOException;
import java.io.InputStream;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.InputCheck;
import rich.electroniccalculationservice.app.Utils.Streams;

public class Power extends AppCompatActivity {

    /**
     * Both are read from the launching Intent's extras in onCreate; imagePath is a path inside the
     * app's assets, which loadAssetBitmap opens.
     */
    String itemName, imagePath;
    ImageView imageView;

    Context context;

    EditText firstInput, secondInput;

    RadioButton voltageRadio, currentRadio, powerRadio;

    /**
     * calculateButton's listener is replaced each time a radio button is clicked, so it always
     * carries the formula of the mode chosen last.
     */
    Button calculateButton, resetButton;

    TextView label1, label2, resultText, titleText;

    Intent intent;

    /**
     * Opens the named asset and decodes it into a Bitmap for the header image. If opening throws,
     * the exception is only printed, and istr is still null when decodeStream and Streams.close
     * run.
     */
    private Bitmap loadAssetBitmap(String filename) {
        InputStream istr = null;
        try {
            istr = getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // The stream is closed after decoding has read it; the returned Bitmap holds its own
        // pixels and no longer needs the stream.
        Streams.close(istr);
        return bitmap;
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the layout already
     * inflated into this activity. Here r1, r2 and r3 are the voltage, current and power options.
     */
    private void bindViews() {
        imageView = (ImageView) findViewById(R.id.img);
        label1 = (TextView) findViewById(R.id.txt);
        label2 = (TextView) findViewById(R.id.txt1);
        resultText = (TextView) findViewById(R.id.txt_result);
        firstInput = (EditText) findViewById(R.id.edt);
        secondInput = (EditText) findViewById(R.id.edt1);
        calculateButton = (Button) findViewById(R.id.calculate);
        resetButton = (Button) findViewById(R.id.reset);
        voltageRadio = (RadioButton) findViewById(R.id.r1);
        currentRadio = (RadioButton) findViewById(R.id.r2);
        powerRadio = (RadioButton) findViewById(R.id.r3);
        titleText = (TextView) findViewById(R.id.text);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the views inflated from the layout
        // pick up its styling.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_power);

        bindViews();

        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow simply triggers the normal back behaviour for this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        intent = getIntent();

        imagePath = intent.getStringExtra("image");

        itemName = intent.getStringExtra("name");

        // Prefixing with "" turns a missing name into the text "null" in the log instead of
        // passing null to Log.e.
        Log.e("image", "" + itemName);

        getSupportActionBar().setTitle(itemName);

        imageView.setImageBitmap(loadAssetBitmap(imagePath));

        // Voltage mode takes voltage and current and computes P = V × I; for example, 12 and 3
        // give 36.0 W.
        voltageRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label1.setText(R.string.Voltage);
                label2.setText(R.string.Current);

                // A View keeps a single OnClickListener, so this replaces the calculate button's
                // previous listener rather than adding another; that swap is how the chosen
                // formula takes effect.
                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Text that Float.parseFloat cannot read, such as "", "-" or ".", is
                        // rejected. A lone "-" is the state of a signed field after only the sign
                        // has been typed.
                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                                float firstValue = Float.parseFloat(firstInput.getText().toString());
                                float secondValue = Float.parseFloat(secondInput.getText().toString());
                                float result = firstValue * secondValue;
                                // The number is wrapped in a black font tag, and the " W" suffix
                                // sits outside the tag. Float-to-string conversion shows whole
                                // results with one decimal place (36.0) and switches to E-notation
                                // from 10^7 upward, as in 1.0E7.
                                resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + " W"));

                                //hide keyboard
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                                // Both fields' window tokens are passed, with no flags set, so the
                                // keyboard closes whichever field had focus.
                                imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);

                            } else {
                                secondInput.setError("Please Enter Value");
                            }
                        } else {
                            // The second field is validated only after the first passes, so at
                            // most one field shows an error per click, and the previous result
                            // text is left as it was.
                            firstInput.setError("Please Enter Value");
                        }


                    }
                });

            }
        });

        // Current mode takes current and resistance and computes P = I² × R; for example, 3 and 4
        // give 3 × 3 × 4 = 36.0 W.
        currentRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                label1.setText(R.string.Current);
                label2.setText(R.string.Resistance);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                                float firstValue = Float.parseFloat(firstInput.getText().toString());
                                float secondValue = Float.parseFloat(secondInput.getText().toString());
                                // The current is squared by multiplying it by itself first; a
                                // product beyond the float maximum of about 3.4E38 is shown as
                                // Infinity.
                                float result = firstValue * firstValue * secondValue;
                                resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + " W"));

                                //hide keyboard
                                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                                imm.hideSoftInputFromWindow(firstInput.getWindowToken(),0);
                                imm.hideSoftInputFromWindow(secondInput.getWindowToken(),0);

                            } else {
                                secondInput.setError("Please Enter Value");
                            }
                        } else {
                            firstInput.setError("Please Enter Value");
                        }
                    }
                });

            }
        });

        // This mode takes voltage and resistance and computes P = V² / R; for example, 12 and 4
        // give 144 / 4 = 36.0 W.
        powerRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                label1.setText(R.string.Voltage);
                label2.setText(R.string.Resistance);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                                float firstValue = Float.parseFloat(firstInput.getText().toString());
                                float secondValue = Float.parseFloat(secondInput.getText().toString());
                                // This is float division, so a resistance of 0 gives Infinity, or
                                // NaN when the voltage is also 0, and that text is displayed
                                // rather than an exception being raised.
                                float result = firstValue * firstValue / secondValue;
                                resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + " W"));
                                //hide keyboard
                                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                                imm.hideSoftInputFromWindow(firstInput.getWindowToken(),0);
                                imm.hideSoftInputFromWindow(secondInput.getWindowToken(),0);

                            } else {
                                secondInput.setError("Please Enter Value");
                            }
                        } else {
                            firstInput.setError("Please Enter Value");
                        }

                    }
                });
            }
        });


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                    if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                        float firstValue = Float.parseFloat(firstInput.getText().toString());
                        float secondValue = Float.parseFloat(secondInput.getText().toString());
                        float result = firstValue * secondValue;
                        resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + " W"));

                        //hide keyboard
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
                    } else {
                        secondInput.setError("Please Enter Value");
                    }
                } else {
                    firstInput.setError("Please Enter Value");
                }
            }
        });


        // Clears the result and both inputs but leaves the radio choice and its installed listener
        // alone, so the next calculation still uses the last selected formula.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultText.setText("");

                // setText(null) leaves the field empty, which the calculate listeners then report
                // as missing input.
                firstInput.setText(null);
                secondInput.setText(null);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the action_settings item is handled here; it opens this app's store listing,
        // whatever its label says.
        if (id == R.id.action_settings) {

            String app_url = getPackageName();

            try {
                // The market: scheme needs an installed store app to handle it. When none exists,
                // startActivity throws ActivityNotFoundException, and the https page is opened
                // instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + app_url)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + app_url)));
            }

            return false;
        }
        // Any other item id falls through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }
}
