/*
 * Shows a screen that adds two typed resistance values and prints their sum with an ohm suffix.
 * onCreate inflates the layout and binds the views through initViews. It then sets up the toolbar,
 * reads the title and asset image path from the launching Intent, and shows that image. The
 * calculate button checks both fields in order before adding them, and the reset button clears the
 * inputs and the result. The options menu opens the app's store listing.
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

public class Resister_in_series extends AppCompatActivity {
    ImageView imageView;
    Intent intent;
    String title, imagePath;
    Context context;

    TextView hintText, resultText;
    TextView label1, label2;
    EditText firstValueInput, secondValueInput;
    Button calculateButton, resetButton;


    /**
     * Opens the named file from the app's assets and decodes it. If opening throws, the stack
     * trace is printed and the still-null stream is passed on to decodeStream and Streams.close.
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
     * Binds the fields to views in the inflated layout, so it must run after setContentView;
     * before that, findViewById finds nothing and returns null.
     */
    private void initViews() {

        imageView = (ImageView) findViewById(R.id.img);
        label1 = (TextView) findViewById(R.id.txt);
        label2 = (TextView) findViewById(R.id.txt1);

        resultText = (TextView) findViewById(R.id.txt_result);
        firstValueInput = (EditText) findViewById(R.id.edt);
        secondValueInput = (EditText) findViewById(R.id.edt1);
        calculateButton = (Button) findViewById(R.id.calculate);
        resetButton = (Button) findViewById(R.id.reset);
        hintText = (TextView) findViewById(R.id.text);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated views take its attributes.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_res_in_series);

        initViews();


        context = this;

        final Toolbar tool = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come before getSupportActionBar, which has no toolbar to return
        // until it is installed.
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

        // If the extra is missing, the string concatenation logs the text null rather than
        // throwing.
        Log.e("image", "" + imagePath);

        getSupportActionBar().setTitle(title);

        imageView.setImageBitmap(loadAssetBitmap(imagePath));


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text that Float.parseFloat cannot read, such as "", "-" or ".", is rejected.
                // Checks stop at the first failing field, so only one error shows
                // at a time.
                if (TextUtils.isEmpty(firstValueInput.getText().toString()) || InputCheck.notNumber(firstValueInput.getText().toString())) {

                    firstValueInput.setError("Please Enter Value");
                } else if (TextUtils.isEmpty(secondValueInput.getText().toString()) || InputCheck.notNumber(secondValueInput.getText().toString())) {

                    secondValueInput.setError("Please Enter Value");
                } else {
                    // Adds the two values as floats, so 4.7 and 10 give 14.7. The value is shown
                    // as Float.toString prints it, so sums of 10,000,000 or more appear in E
                    // notation.
                    float Result = ((Float.parseFloat(firstValueInput.getText().toString()) + (Float.parseFloat(secondValueInput.getText().toString()))));
                    // Only the number sits inside the black font tag; the ohm string resource is
                    // appended after the tag.
                    resultText.setText(Html.fromHtml("<font color='#000000'>" + Result + "</font>" + getString(R.string.ohm)));
                    // Closes the soft keyboard after a valid calculation, using each input's
                    // window token.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(firstValueInput.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(secondValueInput.getWindowToken(), 0);
                }


            }
        });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the result and both inputs; setText(null) leaves an EditText empty.
                resultText.setText("");
                firstValueInput.setText(null);
                secondValueInput.setText(null);


            }
        });


    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Only action_settings is handled here, and every other id goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            final String appPackageName = getPackageName();
            // Tries the market scheme first; if no installed app handles it, the
            // ActivityNotFoundException branch opens a web page for the same package id.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // Returns false even after starting the activity, so the item is reported as not
            // consumed.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

}
