/*
 * Computes the combined resistance of two resistors in parallel and shows it in ohms. onCreate
 * inflates the layout and binds the views. It then sets the toolbar title and header image from
 * the Intent's "name" and "image" extras and attaches one calculate listener and one reset
 * listener. With no mode choice, the formula never changes after setup. The menu item opens the
 * app's store page.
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

public class Resister_in_parallel extends AppCompatActivity {

    String itemName, imagePath;
    ImageView imageView;

    Context context;

    EditText firstInput, secondInput;

    Button calculateButton, resetButton;

    TextView label1, label2, resultText, titleText;

    Intent intent;

    /**
     * Decodes the named asset into the header Bitmap. An IOException is only printed, after which
     * istr is still null when decodeStream and Streams.close run.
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
     * Must follow setContentView; it binds only the two inputs, labels, result and buttons, since
     * this screen has no mode selection.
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
        titleText = (TextView) findViewById(R.id.text);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_red);
        // The theme is set before this call so the inflated views take its styling.
        setContentView(R.layout.cal_res_in_series);

        bindViews();

        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        intent = getIntent();

        itemName = intent.getStringExtra("name");

        imagePath = intent.getStringExtra("image");

        // Concatenating with "" logs a missing image path as "null".
        Log.e("image", "" + imagePath);

        getSupportActionBar().setTitle(itemName);

        imageView.setImageBitmap(loadAssetBitmap(imagePath));

        // Computes the product over the sum, R = R1 × R2 / (R1 + R2); for example, 6 and 3 give 18
        // / 9 = 2.0.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text that Float.parseFloat cannot read, such as "", "-" or ".", is rejected.
                // The second field is checked only once the first passes.
                if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                    if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {
                        float firstValue = Float.parseFloat(firstInput.getText().toString());
                        float secondValue = Float.parseFloat(secondInput.getText().toString());
                        // The parenthesised sum is the whole divisor. Two zero inputs give 0 / 0 =
                        // NaN, which is displayed as text.
                        float result = firstValue * secondValue / (firstValue + secondValue);
                        // The black font tag covers only the number; the ohm string resource
                        // follows it, outside the tag.
                        resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getString(R.string.ohm)));
                        //hide keyboard
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
                    } else {
                        // The previous result text is left in place; only this field is flagged.
                        secondInput.setError("Please Enter Value");
                    }
                } else {
                    firstInput.setError("Please Enter Value");
                }
            }
        });

        // Clears the result and both inputs; setText(null) leaves each field empty.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultText.setText("");

                firstInput.setText(null);
                secondInput.setText(null);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only action_settings is handled; it opens the store listing for this app's package name.
        if (id == R.id.action_settings) {

            String app_url = getPackageName();

            try {
                // When no app can open the market: link, ActivityNotFoundException triggers the
                // https store page instead.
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
        return super.onOptionsItemSelected(item);
    }

}
