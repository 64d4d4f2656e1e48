/*
 * Finds three-phase line voltage from power, line current and power factor as V = P / (√3 · I ·
 * pf). onCreate inflates the shared single-calculator layout and binds its widgets via bindViews.
 * It then reads the "name" and "image" extras for title and picture and relabels the rows as
 * power, current and power factor. The Calculate listener validates, parses, divides and shows the
 * result followed by a unit string taken from resources. Reset wipes the inputs and result, and
 * the menu entry opens this app's store page.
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

public class Three_voltage extends AppCompatActivity {

    ImageView imageView;
    TextView firstLabel, secondLabel, thirdLabel,headerText;
    TextView resultView;
    EditText powerInput,  currentInput,  powerFactorInput;
    Button calculateButton, resetButton;

    Intent launchIntent;
    String imagePath, itemName;

    /**
     * Decodes an asset file into a Bitmap. Streams.close is reached only when open succeeded; an
     * IOException prints its trace and returns from the catch block.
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
     * Only valid after setContentView, because it searches the inflated layout. Here the middle
     * row edt1 carries current and edt2 power factor.
     */
    private void bindViews() {
        imageView = (ImageView) findViewById(R.id.img);

        firstLabel = (TextView) findViewById(R.id.txt);
        secondLabel = (TextView) findViewById(R.id.txt1);
        thirdLabel = (TextView) findViewById(R.id.txt2);

        resultView = (TextView) findViewById(R.id.txt_result);

        powerInput = (EditText) findViewById(R.id.edt);
        currentInput = (EditText) findViewById(R.id.edt1);
        powerFactorInput = (EditText) findViewById(R.id.edt2);

        calculateButton = (Button) findViewById(R.id.calculate);
        resetButton = (Button) findViewById(R.id.reset);
        headerText = (TextView) findViewById(R.id.text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed before setContentView so the inflated layout uses the red theme.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_single_calculator);

        bindViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar returns this toolbar, so the assignment has to precede its use on
        // the next line and at setTitle.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        launchIntent = getIntent();
        imagePath = launchIntent.getStringExtra("image");
        itemName = launchIntent.getStringExtra("name");

        // The empty-string append keeps the logged message non-null when no "image" extra was
        // sent.
        Log.e("image", imagePath + "");

        getSupportActionBar().setTitle(itemName);

        imageView.setImageBitmap(loadAssetBitmap(imagePath));

        firstLabel.setText(R.string.Power);
        secondLabel.setText(R.string.Current_IL);
        thirdLabel.setText(R.string.PowerFactor);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text that Float.parseFloat cannot read, such as "-" or ".", is rejected along
                // with empty text. Checking stops at the first such field.
                if (TextUtils.isEmpty(powerInput.getText().toString())|| InputCheck.notNumber(powerInput.getText().toString())) {
                    powerInput.setError("Please Enter Value");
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

                // Power stays a float, while current and power factor are parsed as float and
                // widened to double with float precision.
                float power = Float.parseFloat(powerInput.getText().toString());
                double rt3 = Math.sqrt(3);

                double current= Float.parseFloat(currentInput.getText().toString());
                double powerfactor= Float.parseFloat(powerFactorInput.getText().toString());

                // The local named voltage holds the divisor √3·I·pf. For example, I = 2 and pf =
                // 0.8 give 1.7320508 × 2 × 0.8 ≈ 2.7713.
                double voltage=rt3 * current * powerfactor;
                // P = 1000 divided by 2.7713 gives about 360.84. The divisor is cast to float, so
                // the division is float arithmetic. A zero current or power factor yields
                // Infinity, or NaN when power is also 0, and no exception is thrown.
                float VL = power /(float)voltage;
                // The unit comes from the R.string.Vans resource and is appended directly after
                // the closing font tag with no space added in code.
                resultView.setText(Html.fromHtml("<font color='#000000'>" + (float) VL + "</font>"+getResources().getString(R.string.Vans)));
                // The soft keyboard is dismissed through each input's window token once the result
                // is set.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(powerInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(currentInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(powerFactorInput.getWindowToken(), 0);
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the result and all three inputs; setText(null) empties each EditText, so
                // validation starts again at the power field.
                resultView.setText("");
                powerInput.setText(null);
                currentInput.setText(null);
                powerFactorInput.setText(null);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the menu appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            // Tries the market: URI built from the package name. When no app can handle it,
            // ActivityNotFoundException falls back to the https store page for the same id.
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
            // Returning false allows normal menu processing to continue. Items other than
            // action_settings go to the superclass.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
}
