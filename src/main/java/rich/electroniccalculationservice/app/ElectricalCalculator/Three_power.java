/*
 * Computes three-phase real power as the product √3 · V · I · pf and shows it with a "W" unit.
 * onCreate inflates the shared calculator layout, binds widgets through bindViews and installs the
 * toolbar. It then takes the title and picture from the "name" and "image" intent extras and
 * relabels the rows as voltage, current and power factor. The Calculate listener checks each field
 * in order, multiplies the parsed values and shows the product. Reset clears the screen, and the
 * overflow item opens the store listing.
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
import android.widget.TextView;

import com.rey.material.widget.Button;

import java.io.IOException;
import java.io.InputStream;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.InputCheck;
import rich.electroniccalculationservice.app.Utils.Streams;

public class Three_power extends AppCompatActivity {

    ImageView imageView;
    TextView firstLabel, secondLabel, thirdLabel,headerText;
    TextView resultView;
    EditText voltageInput, currentInput,  powerFactorInput;
    Button calculateButton, resetButton;

    Intent launchIntent;
    String imagePath, itemName;

    /**
     * Turns an asset path into a Bitmap. The stream is closed through Streams.close only on the
     * success path, because the catch block prints the trace and returns from inside itself.
     */
    private Bitmap loadAssetBitmap(String str) {
        IOException e;
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(str);
        } catch (IOException e2) {
            e = e2;
            e.printStackTrace();
            return BitmapFactory.decodeStream(inputStream);
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        Streams.close(inputStream);
        return bitmap;
    }

    /**
     * Must follow setContentView, since the lookups search the inflated layout. In this class the
     * first row edt holds voltage, not power.
     */
    private void bindViews() {
        imageView = (ImageView) findViewById(R.id.img);

        firstLabel = (TextView) findViewById(R.id.txt);
        secondLabel = (TextView) findViewById(R.id.txt1);
        thirdLabel = (TextView) findViewById(R.id.txt2);

        resultView = (TextView) findViewById(R.id.txt_result);

        voltageInput = (EditText) findViewById(R.id.edt);
        currentInput = (EditText) findViewById(R.id.edt1);
        powerFactorInput = (EditText) findViewById(R.id.edt2);

        calculateButton = (Button) findViewById(R.id.calculate);
        resetButton = (Button) findViewById(R.id.reset);
        headerText = (TextView) findViewById(R.id.text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set ahead of setContentView so the views inflate with the red theme.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_single_calculator);

        bindViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar is
        // dereferenced on the next line and for setTitle further down.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow just calls onBackPressed, acting like the system Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        launchIntent = getIntent();
        imagePath = launchIntent.getStringExtra("image");
        itemName = launchIntent.getStringExtra("name");

        // The "" concatenation keeps the log message non-null when the "image" extra is absent.
        Log.e("image", imagePath + "");

        getSupportActionBar().setTitle(itemName);

        imageView.setImageBitmap(loadAssetBitmap(imagePath));

        // The three rows are renamed in the order the fields were bound: voltage, current, power
        // factor.
        firstLabel.setText(R.string.Voltage_VL);
        secondLabel.setText(R.string.Current_IL);
        thirdLabel.setText(R.string.PowerFactor);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text that Float.parseFloat cannot read, such as "-" or ".", is rejected along
                // with empty text. Only the first such field is flagged.
                if (TextUtils.isEmpty(voltageInput.getText().toString())|| InputCheck.notNumber(voltageInput.getText().toString())) {
                    voltageInput.setError("Please Enter Value");
                    return;
                }
                if (TextUtils.isEmpty(currentInput.getText().toString())|| InputCheck.notNumber(currentInput.getText().toString())) {
                    currentInput.setError("Please Enter Value");
                    return;
                }
                if (TextUtils.isEmpty(powerFactorInput.getText().toString())|| InputCheck.notNumber(powerFactorInput.getText().toString())) {
                    powerFactorInput.setError("Please Enter Value");
                    return;
                }

                double rt3 = Math.sqrt(3);
                // Values are parsed as float and widened to double, so each operand keeps only
                // float precision. For example, "0.8" becomes 0.800000011920929.
                double voltage= Float.parseFloat(voltageInput.getText().toString());
                double current= Float.parseFloat(currentInput.getText().toString());
                double powerfactor= Float.parseFloat(powerFactorInput.getText().toString());

                // No division occurs here, so zeros simply produce 0 W. For example, V = 400, I =
                // 10 and pf = 0.8 give 1.7320508 × 400 × 10 × 0.8 ≈ 5542.56.
                double powere=rt3 * voltage * current *  powerfactor;
                // The double is narrowed to float before printing, so the displayed digits follow
                // Float's string form inside a black font tag, with " W" after it.
                resultView.setText(Html.fromHtml("<font color='#000000'>" + (float) powere + "</font> W"));
                // Closes the soft keyboard once the answer is on screen, using the input fields'
                // window tokens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(voltageInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(currentInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(powerFactorInput.getWindowToken(), 0);
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText(null) leaves each field empty, so pressing Calculate again flags the
                // voltage field first.
                resultView.setText("");
                voltageInput.setText(null);
                currentInput.setText(null);
                powerFactorInput.setText(null);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true keeps the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            // Builds the store link from the package name. If nothing handles the market: scheme,
            // the resulting ActivityNotFoundException switches to the https page for the same id.
            final String appName = getPackageName();// this application's package name
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id="
                                + appName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + appName)));
            }
            // False lets normal menu processing continue after the store intent. Any other item is
            // passed to the superclass.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
}
