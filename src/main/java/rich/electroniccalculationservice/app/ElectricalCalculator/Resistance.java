/*
 * Computes resistance in ohms from two typed values using one of three forms of Ohm's law, picked
 * with radio buttons. onCreate inflates the layout and binds the views. It then sets the toolbar
 * title and header image from the Intent's "name" and "image" extras and attaches the listeners.
 * Clicking a radio button sets the two input labels and installs that mode's formula as the
 * calculate button's only listener, so the last radio clicked decides the formula. Until then, the
 * button divides the first value by the second. Reset empties the fields, and the menu item links
 * to the app's store page.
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

public class Resistance extends AppCompatActivity {

    /**
     * Filled from the launching Intent; imagePath is a path within the app's assets, which
     * loadAssetBitmap opens.
     */
    String itemName, imagePath;
    ImageView imageView;

    Context context;

    EditText firstInput, secondInput;

    /**
     * Unlike in Power, id r2 here is the power option and r3 the current option.
     */
    RadioButton voltageRadio, powerRadio, currentRadio;

    Button calculateButton, resetButton;

    TextView label1, label2, resultText, titleText;

    Intent intent;

    /**
     * Opens the named asset and decodes it into the header Bitmap. An IOException is only printed,
     * after which istr is still null when decodeStream and Streams.close run.
     */
    private Bitmap loadAssetBitmap(String filename) {
        InputStream istr = null;
        try {
            istr = getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        Streams.close(istr);
        return bitmap;
    }

    /**
     * Call this only after setContentView has inflated cal_resistance, since each view is looked
     * up by id in that layout.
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
        powerRadio = (RadioButton) findViewById(R.id.r2);
        currentRadio = (RadioButton) findViewById(R.id.r3);
        titleText = (TextView) findViewById(R.id.text);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated so that the inflated views use this theme.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_resistance);

        bindViews();

        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow performs the same action as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        intent = getIntent();

        imagePath = intent.getStringExtra("image");

        itemName = intent.getStringExtra("name");

        // The "" prefix makes a missing name log as "null" rather than passing null to Log.e.
        Log.e("image", "" + itemName);

        getSupportActionBar().setTitle(itemName);

        // The image shown depends entirely on the asset path the launching screen put in the
        // "image" extra.
        imageView.setImageBitmap(loadAssetBitmap(imagePath));

        //voltage

        voltageRadio.setOnClickListener(new View.OnClickListener() {
            // Voltage mode takes voltage and current and computes R = V / I; for example, 12 and 3
            // give 4.0.
            @Override
            public void onClick(View v) {
                label1.setText(R.string.Voltage);
                label2.setText(R.string.Current);

                // This replaces the single click listener on the calculate button, which is what
                // switches the formula in use.
                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Text that Float.parseFloat cannot read, such as "", "-" or ".", is rejected.
                        // The second field is checked only once the first passes.
                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                                float firstValue = Float.parseFloat(firstInput.getText().toString());
                                float secondValue = Float.parseFloat(secondInput.getText().toString());
                                // Float division: a current of 0 gives Infinity, or NaN when the
                                // voltage is 0 as well, and that text is displayed.
                                float result = firstValue / secondValue;
                                // Only the number is inside the black font tag; the ohm string
                                // resource is appended after it, outside the tag.
                                resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
                                //hide keyboard
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                                // Both fields' window tokens are passed so the keyboard closes
                                // whichever field had focus.
                                imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);

                            } else {
                                // setError flags the field, and resultText is not touched, so any
                                // earlier result stays visible.
                                secondInput.setError("Please Enter Value");
                            }
                        } else {
                            firstInput.setError("Please Enter Value");
                        }

                    }
                });

            }
        });

        //power

        powerRadio.setOnClickListener(new View.OnClickListener() {
            // Power mode takes voltage and power and computes R = V² / P; for example, 12 and 36
            // give 144 / 36 = 4.0.
            @Override
            public void onClick(View v) {

                label1.setText(R.string.Voltage);
                label2.setText(R.string.Power);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                                float firstValue = Float.parseFloat(firstInput.getText().toString());
                                float secondValue = Float.parseFloat(secondInput.getText().toString());
                                // This evaluates left to right as (V × V) / P, so a very large
                                // voltage overflows to Infinity at the squaring step, before the
                                // division.
                                float result = firstValue * firstValue / secondValue;
                                resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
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

            }
        });

        // current

        currentRadio.setOnClickListener(new View.OnClickListener() {
            // Current mode takes power and current and computes R = P / I²; for example, 36 and 3
            // give 36 / 9 = 4.0.
            @Override
            public void onClick(View v) {

                label1.setText(R.string.Power);
                label2.setText(R.string.Current);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                                float firstValue = Float.parseFloat(firstInput.getText().toString());
                                float secondValue = Float.parseFloat(secondInput.getText().toString());
                                // The parentheses make the whole squared current the divisor;
                                // without them the expression would be P / I × I, which just
                                // returns P.
                                float result = firstValue / (secondValue * secondValue);
                                resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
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
            }
        });


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                    if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                        float firstValue = Float.parseFloat(firstInput.getText().toString());
                        float secondValue = Float.parseFloat(secondInput.getText().toString());
                        float result = firstValue / secondValue;
                        resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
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

        // Empties the result and both inputs; the selected mode and its installed listener stay as
        // they were.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultText.setText("");

                // setText(null) leaves each field empty, so the next calculate click shows the
                // missing-value error.
                firstInput.setText(null);
                secondInput.setText(null);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only action_settings is handled, and it opens this app's store page.
        if (id == R.id.action_settings) {

            String app_url = getPackageName();

            try {
                // If no app handles the market: link, ActivityNotFoundException is thrown and the
                // https store page is opened instead.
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
        // All other items go to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

}
