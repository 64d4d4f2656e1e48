/*
 * Computes voltage from entered power, current and power factor and shows it with the Vans string
 * as its unit. onCreate sets the red theme, inflates the shared three-field calculator layout,
 * binds the views, and reads the "image" and "name" extras for the toolbar title and the asset
 * picture. On calculate, the fields are validated top to bottom before any parsing, then the
 * quotient is shown and the keyboard hidden. Reset blanks the result and the inputs, and the
 * action_settings menu item opens the app's store listing.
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

public class Single_voltage extends AppCompatActivity {
    TextView textView, label1, label2, label3, resultView;
    EditText firstEdit, secondEdit, thirdEdit;
    Button calculateButton, resetButton;
    ImageView imageView;
    Intent intent;
    /**
     * Both are filled from the launching intent's extras in onCreate; each is null when the extra
     * is absent.
     */
    String imagePath, itemName;

    /**
     * Opens the asset path, decodes it into a Bitmap and closes the stream through Streams.close
     * before returning. decodeStream yields null for data it cannot decode.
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
     * findViewById only finds these ids after setContentView has inflated the layout, so this call
     * comes right after it.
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
        // The theme is applied before inflation so the views are built with it.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_single_calculator);
        bindViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This depends on setSupportActionBar having been called on the line above.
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
        // The empty-string concatenation turns a missing path into the logged text "null".
        Log.e("image", imagePath + "");
        getSupportActionBar().setTitle(itemName);
        // The image path from the intent is used directly as an asset file name.
        imageView.setImageBitmap(LoadImage(imagePath));
        // The layout is shared with Single_power_factor, so the captions here (power, current,
        // power factor) define what each field means and match the parse order below.
        label1.setText(R.string.Power);
        label2.setText(R.string.Current);
        label3.setText(R.string.PowerFactor);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that would make Float.parseFloat throw, such as "", "-" or ".", is
                // rejected first. Only the first failing field, in top-to-bottom order, is
                // flagged.
                if (!TextUtils.isEmpty(firstEdit.getText().toString()) && !InputCheck.notNumber(firstEdit.getText().toString())) {
                    if (!TextUtils.isEmpty(secondEdit.getText().toString()) && !InputCheck.notNumber(secondEdit.getText().toString())) {
                        if (!TextUtils.isEmpty(thirdEdit.getText().toString()) && !InputCheck.notNumber(thirdEdit.getText().toString())) {
                            float P = Float.parseFloat(firstEdit.getText().toString());
                            float I = Float.parseFloat(secondEdit.getText().toString());
                            float pf = Float.parseFloat(thirdEdit.getText().toString());
                            float V = P / (I * pf);

                            // The number is rendered in black and followed by the unit text from
                            // the Vans string resource.
                            resultView.setText(Html.fromHtml("<font color='#000000'>" + V + "</font>" + getResources().getString(R.string.Vans)));
                            // A separate hide call is made for each field's window token once the
                            // result is displayed.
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
                    // Whether the field was empty or not numeric, the user sees the same message.
                    firstEdit.setError("Please Enter Value");
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the result and every input field; the next calculate repeats validation
                // from the first field.
                resultView.setText("");
                firstEdit.setText(null);
                secondEdit.setText(null);
                thirdEdit.setText(null);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu appear.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_settings builds a store link from this app's package name.
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // This fallback runs when no installed activity accepts the market scheme; the web
                // URL carries the same id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return false;
        }
        // Item ids other than action_settings are handed to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
