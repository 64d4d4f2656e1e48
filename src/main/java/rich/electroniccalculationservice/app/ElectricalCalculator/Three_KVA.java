/*
 * Computes kVA from an entered voltage and current as the square root of three times their
 * product, divided by 1000. onCreate sets the red theme, inflates a two-field layout, binds the
 * views, and reads the "image" and "name" extras for the picture and toolbar title. The calculate
 * listener validates the first field, then the second, before parsing and computing. Reset clears
 * the result and both inputs, and the action_settings menu item opens the app's store listing.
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

public class Three_KVA extends AppCompatActivity {
    TextView textView, label1, label2, resultView;
    EditText firstEdit, secondEdit;
    Button calculateButton, resetButton;
    ImageView imageView;
    Intent intent;
    /**
     * Each is read from the launching intent in onCreate and stays null when the extra is missing.
     */
    String imagePath, itemName;

    /**
     * Decodes the named asset into a Bitmap and closes the stream through Streams.close. A null
     * Bitmap comes back when the data cannot be decoded.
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
     * Only two input fields and two captions are bound, matching the two-field layout set in
     * onCreate.
     */
    private void bindViews() {
        imageView = findViewById(R.id.img);
        label1 = findViewById(R.id.txt);
        label2 = findViewById(R.id.txt1);
        resultView = findViewById(R.id.txt_result);
        firstEdit = findViewById(R.id.edt);
        secondEdit = findViewById(R.id.edt1);
        calculateButton = findViewById(R.id.calculate);
        resetButton = findViewById(R.id.reset);
        textView = findViewById(R.id.text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied ahead of setContentView so inflation uses the red theme.
        setTheme(R.style.AppTheme_red);
        // This two-field layout is relabelled below, so the captions set in code decide what each
        // field means.
        setContentView(R.layout.cal_res_in_series);
        bindViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Works only because setSupportActionBar has just installed the toolbar.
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
        // The empty-string append logs "null" when no image extra was passed.
        Log.e("image", imagePath + "");
        getSupportActionBar().setTitle(itemName);
        imageView.setImageBitmap(LoadImage(imagePath));
        // Voltage goes in the first field and current in the second, matching B and C below.
        label1.setText(R.string.Voltage);
        label2.setText(R.string.Current);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that Float.parseFloat cannot read, such as "", "-" or ".", is rejected. The
                // first field is checked before the second.
                if (!TextUtils.isEmpty(firstEdit.getText().toString()) && !InputCheck.notNumber(firstEdit.getText().toString())) {
                    if (!TextUtils.isEmpty(secondEdit.getText().toString()) && !InputCheck.notNumber(secondEdit.getText().toString())) {
                        // The factor is the square root of three, about 1.7320508.
                        double A = Math.sqrt(3);
                        // Each value is parsed as a float and then widened to double, so the
                        // product is formed in double from float-precision inputs.
                        double B = Float.parseFloat(firstEdit.getText().toString());
                        double C = Float.parseFloat(secondEdit.getText().toString());
                        // The product is in the same units as the inputs (volt-amperes for volts
                        // and amps). It is narrowed to float before the division by 1000 converts
                        // it to kVA.
                        float res = (float) (A * B * C);
                        // For example, 400 and 10 give about 6928.2 VA, shown as about 6.928 kVA.
                        // Text such as "Infinity" can only arise if a parsed value overflows
                        // float.
                        resultView.setText(Html.fromHtml("<font color='#000000'>" + res / 1000 + "</font>" + " kVA"));
                        // Once the result is shown, the keyboard is hidden with a call for each of
                        // the two fields' window tokens.
                        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        keyboard.hideSoftInputFromWindow(firstEdit.getWindowToken(), 0);
                        keyboard.hideSoftInputFromWindow(secondEdit.getWindowToken(), 0);
                    } else {
                        secondEdit.setError("Please Enter Value");
                    }
                } else {
                    // One message covers both an empty field and text that is not a number.
                    firstEdit.setError("Please Enter Value");
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the result and both inputs; the next calculate validates from the first
                // field again.
                resultView.setText("");
                firstEdit.setText(null);
                secondEdit.setText(null);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_settings opens this app's store page, with the link built from the package name.
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // This fallback is used when nothing handles the market scheme; the same id goes
                // into a web store URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return false;
        }
        // Item ids other than action_settings go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
