/*
 * Converts three resistances typed in star form into the three delta resistances and shows them as
 * three lines of text. onCreate sets the red theme, inflates the star-to-delta layout, binds the
 * views, and uses the "image" and "name" extras for the picture and toolbar title. The calculate
 * listener validates the fields in order, passes the parsed values to convert, and renders its
 * HTML. Reset empties the result and the inputs, and the action_settings menu item opens the app's
 * store listing.
 */
package rich.electroniccalculationservice.app.ElectricalCalculator;

import android.content.ActivityNotFoundException;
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

public class Star_to_delta extends AppCompatActivity {
    TextView textView, label1, label2, label3, resultView;
    EditText firstEdit, secondEdit, thirdEdit;
    Button calculateButton, resetButton;
    ImageView imageView;
    Intent intent;
    /**
     * Both are set from the launching intent in onCreate and are null if that extra was not
     * supplied.
     */
    String imagePath, itemName;

    /**
     * Loads an asset by path, decodes it and closes the stream through Streams.close. The returned
     * Bitmap is null if the bytes are not a decodable image.
     */
    private Bitmap LoadImage(String fName) {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(fName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        Streams.close(inputStream);
        return bitmap;
    }

    /**
     * Has to follow setContentView, since the ids are looked up in the inflated star-to-delta
     * layout.
     */
    private void bindViews() {
        imageView = findViewById(R.id.img);
        label1 = findViewById(R.id.txt);
        label2 = findViewById(R.id.txt1);
        label3 = findViewById(R.id.txt2);
        resultView = findViewById(R.id.txt_result);
        firstEdit = findViewById(R.id.edt);
        secondEdit = findViewById(R.id.edt1);
        thirdEdit = findViewById(R.id.edt2);
        calculateButton = findViewById(R.id.calculate);
        resetButton = findViewById(R.id.reset);
        textView = findViewById(R.id.text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be in place before setContentView inflates the views.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_star_to_delta);
        bindViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        intent = getIntent();
        imagePath = intent.getStringExtra("image");
        itemName = intent.getStringExtra("name");
        // Concatenating with an empty string logs "null" rather than passing a null message.
        Log.e("image", imagePath + "");
        getSupportActionBar().setTitle(itemName);
        imageView.setImageBitmap(LoadImage(imagePath));
        // The captions R1, R2 and R3 map to RA, RB and RC below, and convert divides by them in
        // that order.
        label1.setText(R.string.Resistance_R1);
        label2.setText(R.string.Resistance_R2);
        label3.setText(R.string.Resistance_R3);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that makes Float.parseFloat throw, such as "", "-" or ".", is stopped
                // here. Checks run in field order, and only the first such field gets an
                // error.
                if (!TextUtils.isEmpty(firstEdit.getText().toString()) && !InputCheck.notNumber(firstEdit.getText().toString())) {
                    if (!TextUtils.isEmpty(secondEdit.getText().toString()) && !InputCheck.notNumber(secondEdit.getText().toString())) {
                        if (!TextUtils.isEmpty(thirdEdit.getText().toString()) && !InputCheck.notNumber(thirdEdit.getText().toString())) {
                            float RA = Float.parseFloat(firstEdit.getText().toString());
                            float RB = Float.parseFloat(secondEdit.getText().toString());
                            float RC = Float.parseFloat(thirdEdit.getText().toString());
                            // convert separates its lines with br tags, so Html.fromHtml renders
                            // the three results on separate lines.
                            resultView.setText(Html.fromHtml(convert(RA, RB, RC)));
                            // After a result is shown, the keyboard is closed with one call per
                            // input's window token.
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
                    // The same message appears for an empty field as for one that is not a number.
                    firstEdit.setError("Please Enter Value");
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the result text and the three resistances; nothing is kept between
                // resets.
                resultView.setText("");
                firstEdit.setText(null);
                secondEdit.setText(null);
                thirdEdit.setText(null);

            }
        });
    }

    /**
     * Turns the three entered values into the result text, one line per delta resistance.
     */
    protected String convert(float RA, float RB, float RC) {
        // pf holds the sum of the three pairwise products. For example, R1 = 10, R2 = 20 and R3 =
        // 30 give 200 + 300 + 600 = 1100. That yields R23 = 110.0, R31 = 55.0 and R12 = 36.666668
        // in float. A zero input turns its line into Infinity, or NaN if pf is also zero.
        float pf = (RA * RB) + (RA * RC) + (RB * RC);

        // One line each: the delta resistance facing R1, R2 and R3.
        return "R23 = <font color='#000000'>" + pf / RA + "</font> " + getString(R.string.ohm)
                + "<br>R31 = <font color='#000000'>" + pf / RB + "</font> " + getString(R.string.ohm)
                + "<br>R12 = <font color='#000000'>" + pf / RC + "</font> " + getString(R.string.ohm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true causes the inflated menu to be displayed.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The store page link for action_settings is formed from getPackageName at run time.
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // If no app handles the market scheme, the same package id is opened as a web
                // store URL instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return false;
        }
        // Item ids other than action_settings are passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
