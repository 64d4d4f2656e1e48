/*
 * Reads a horsepower value from the first field of a two-field layout, hides the second field and
 * its label, and shows the kilowatt result as HTML in the result view. onCreate binds the views,
 * then reads the "image" asset path and "name" title from the launching intent, decodes that asset
 * into the header image, and wires the calculate and reset buttons. Both buttons work only on the
 * first field and the result view. The options menu's settings item opens the app's store listing.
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

/**
 * Converts mechanical horsepower into kilowatts. It uses the two-input layout with the second
 * input hidden, and takes the picture and title from the intent extras.
 */
public class HP_KW extends AppCompatActivity {
    /**
     * Filled by bindViews. They stay null until onCreate has set the content view and called it.
     */
    TextView textView, label1, label2, resultView;
    EditText firstEdit, secondEdit;
    Button calculateButton, resetButton;
    ImageView imageView;
    Intent intent;
    String imagePath, itemName;

    /**
     * Opens fName from the app's assets and decodes it into a bitmap. An IOException on open is
     * printed and leaves the stream null, and Streams.close skips a null stream, so the stream is
     * closed on every path.
     */
    private Bitmap loadImage(String fName) {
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
     * Every id is looked up in the content view, so this must run after setContentView.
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
        setTheme(R.style.AppTheme_red);
        // The layout has two labelled inputs; the lines below hide the second pair to make a
        // one-input screen.
        setContentView(R.layout.cal_res_in_series);
        bindViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar was just given the
        // toolbar.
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
        // Appending "" turns a missing extra into the text "null" for the log.
        Log.e("image", imagePath + "");
        getSupportActionBar().setTitle(itemName);
        // The intent's "image" value is an asset path, decoded through loadImage.
        imageView.setImageBitmap(loadImage(imagePath));
        label1.setText(R.string.Horsepower);
        // GONE rather than INVISIBLE, so the hidden label and field take no space in the layout.
        label2.setVisibility(View.GONE);
        secondEdit.setVisibility(View.GONE);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is computed only when the text parses as a float; otherwise the field
                // shows an error and the previous result stays.
                if (!TextUtils.isEmpty(firstEdit.getText().toString()) && !InputCheck.notNumber(firstEdit.getText().toString())) {
                    // One mechanical horsepower is 0.746 kW. Example: 10 hp gives 7.46 kW.
                    float kw = Float.parseFloat(firstEdit.getText().toString()) * 0.746f;
                    // The number is the float's default text, not rounded, followed by the KWans
                    // string.
                    resultView.setText(Html.fromHtml("<font color='#000000'>" + kw + "</font>" + getString(R.string.KWans)));
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard after a successful calculation; an error leaves it
                    // open for correction.
                    keyboard.hideSoftInputFromWindow(firstEdit.getWindowToken(), 0);
                } else {
                    firstEdit.setError("Please Enter Value");
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the result and empties the field; secondEdit is hidden, so it is not
                // touched.
                resultView.setText("");
                firstEdit.setText(null);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Tries the store app's market scheme first; if no activity handles it,
        // ActivityNotFoundException falls back to the web listing on the same package name.
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

}
