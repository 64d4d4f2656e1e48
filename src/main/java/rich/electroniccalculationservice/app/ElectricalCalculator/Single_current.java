/*
 * Shows a screen that computes current as power divided by the product of voltage and power
 * factor. It uses the three-input single calculator layout and sets its labels to power, voltage
 * and power factor. onCreate binds the views, then sets up the toolbar. It reads the title and
 * asset image path from the launching Intent and shows that image. Finally it wires the calculate
 * and reset buttons. The calculate handler checks all three fields before dividing, and the
 * options menu opens the app's store listing.
 */
package rich.electroniccalculationservice.app.ElectricalCalculator;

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
import android.widget.TextView;

import com.rey.material.widget.Button;

import java.io.IOException;
import java.io.InputStream;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.InputCheck;
import rich.electroniccalculationservice.app.Utils.Streams;

public class Single_current extends AppCompatActivity {
    ImageView imageView;
    Intent intent;
    String title, imagePath;
    TextView hintText, resultText;
    TextView label1, label2,label3;
    EditText firstValueInput, secondValueInput,thirdValueInput;
    Button calculateButton, resetButton;


    /**
     * Opens the named asset and decodes it. An IOException is only printed, so a failed open
     * leaves a null stream that is still passed to decodeStream and Streams.close.
     */
    private Bitmap loadAssetBitmap(String Fname) {
        InputStream is = null;
        try {
            is = getAssets().open(Fname);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        Streams.close(is);
        return bitmap;
    }

    /**
     * Binds the three labels, three inputs, buttons and result view, so it must follow
     * setContentView or each field ends up null.
     */
    private void initViews() {

        imageView = (ImageView) findViewById(R.id.img);
        label1 = (TextView) findViewById(R.id.txt);
        label2 = (TextView) findViewById(R.id.txt1);
        label3 = (TextView) findViewById(R.id.txt2);

        resultText = (TextView) findViewById(R.id.txt_result);
        firstValueInput = (EditText) findViewById(R.id.edt);
        secondValueInput = (EditText) findViewById(R.id.edt1);
        thirdValueInput = (EditText) findViewById(R.id.edt2);
        calculateButton = (Button) findViewById(R.id.calculate);
        resetButton = (Button) findViewById(R.id.reset);
        hintText = (TextView) findViewById(R.id.text);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the inflated layout picks up this theme.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_single_calculator);

        initViews();





        final Toolbar tool = (Toolbar) findViewById(R.id.toolbar);
        // Installs the toolbar so that the getSupportActionBar calls below return it rather than
        // nothing.
        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }

        });

        intent = getIntent();
        imagePath = intent.getStringExtra("image");
        title =intent.getStringExtra("name");

        // With no image extra, this logs the text null rather than throwing.
        Log.e("image", "" + imagePath);

        getSupportActionBar().setTitle(title);

        imageView.setImageBitmap(loadAssetBitmap(imagePath));


        // The label order gives the meaning of each input used in the formula below: first power,
        // then voltage, then power factor.
        label1.setText(R.string.Power);
        label2.setText(R.string.Voltage);
        label3.setText(R.string.PowerFactor);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Text that Float.parseFloat cannot read, such as "", "-" or ".", is rejected.
                // Checks run in field order and stop at the first failure.
                if (TextUtils.isEmpty(firstValueInput.getText().toString()) || InputCheck.notNumber(firstValueInput.getText().toString())) {

                    firstValueInput.setError("Please Enter Value");
                } else if (TextUtils.isEmpty(secondValueInput.getText().toString()) || InputCheck.notNumber(secondValueInput.getText().toString())) {

                    secondValueInput.setError("Please Enter Value");
                } else if (TextUtils.isEmpty(thirdValueInput.getText().toString()) || InputCheck.notNumber(thirdValueInput.getText().toString())) {

                    thirdValueInput.setError("Please Enter Value");
                } else {
                    // Divides power by voltage times power factor, so 1000, 230 and 0.8 give 1000
                    // / 184, about 5.43. A zero voltage or factor makes the float division give
                    // Infinity, or NaN when power is also zero, instead of throwing.
                    float Result = ((Float.parseFloat(firstValueInput.getText().toString()) / ((Float.parseFloat(secondValueInput.getText().toString())) * (Float.parseFloat(thirdValueInput.getText().toString())))));
                    // The unit text comes from the Aans string resource and is appended after the
                    // black font tag around the number.
                    resultText.setText(Html.fromHtml("<font color='#000000'>" + Result + "</font>"+getResources().getString(R.string.Aans)));

                    // Hides the soft keyboard after a valid result, once for each of the three
                    // inputs.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(firstValueInput.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(secondValueInput.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(thirdValueInput.getWindowToken(), 0);
                }


            }
        });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empties the result and all three inputs.
                resultText.setText("");
                firstValueInput.setText(null);
                secondValueInput.setText(null);
                thirdValueInput.setText(null);


            }
        });


    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Only action_settings is handled here; any other id goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            final String appPackageName = getPackageName();
            try {
                // Tries the market scheme first and, on ActivityNotFoundException, opens the web
                // store page for the same package id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // Returns false even after launching, so the menu event is reported as not consumed.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

}
