/*
 * Computes a voltage from two typed numbers using one of three formulas picked by radio buttons,
 * and shows it with a header image and title taken from the launching intent. onCreate binds the
 * views, sets up the toolbar, then wires listeners. Each radio button relabels the two inputs and
 * replaces the calculate button's click listener with its own formula, so the radio button clicked
 * last decides what calculate does. Until one is clicked, a default listener multiplies the two
 * inputs. Reset clears the inputs and the result but keeps the current mode.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.rey.material.widget.Button;

import java.io.IOException;
import java.io.InputStream;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.InputCheck;
import rich.electroniccalculationservice.app.Utils.Streams;

public class Voltage extends AppCompatActivity {
    /**
     * imageAsset is the asset path read from the "image" extra, and title is read from the "name"
     * extra; both are set once in onCreate.
     */
    String imageAsset,title;
    Intent intent;
    TextView textLabel, resultText,labelFirst, labelSecond;
    EditText firstInput, secondInput;
    Button calculateButton, resetButton;
    RadioButton radioFirst, radioSecond, radioThird;
    ImageView imageView;

    /**
     * Opens the named file from the app's assets and decodes it into a bitmap. If opening throws
     * IOException, the stack trace is printed and stream stays null when it is passed to
     * decodeStream and Streams.close.
     */
    private Bitmap loadAssetBitmap(String name) {
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = getAssets().open(name);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(stream);
        Streams.close(stream);
        return bitmap;
    }
    /**
     * findViewById searches the layout set by setContentView, so this must run after that call;
     * otherwise every field would be null.
     */
    private void bindViews() {
        imageView = (ImageView) findViewById(R.id.img);
        labelFirst = (TextView) findViewById(R.id.txt);
        labelSecond = (TextView) findViewById(R.id.txt1);
        resultText = (TextView) findViewById(R.id.txt_result);
        firstInput = (EditText) findViewById(R.id.edt);
        secondInput = (EditText) findViewById(R.id.edt1);
        calculateButton = (Button) findViewById(R.id.calculate);
        resetButton = (Button) findViewById(R.id.reset);
        radioFirst = (RadioButton) findViewById(R.id.r1);
        radioSecond = (RadioButton) findViewById(R.id.r2);
        radioThird = (RadioButton) findViewById(R.id.r3);
        textLabel = (TextView) findViewById(R.id.text);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme is called before setContentView so the inflated views pick up the theme.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_voltage);
        bindViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });

        intent = getIntent();
        imageAsset = intent.getStringExtra("image");
        title = intent.getStringExtra("name");
        Log.e("image",""+title);
        getSupportActionBar().setTitle(title);
        // imageAsset comes straight from the intent extra, so the header image is whatever asset
        // the caller named.
        imageView.setImageBitmap(loadAssetBitmap(imageAsset));


        // Selecting this mode labels the inputs with the Current and Resistance strings and
        // installs a calculate listener computing first × second; for example, 2 and 5 give 10.0.
        radioFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labelFirst.setText(R.string.Current);
                labelSecond.setText(R.string.Resistance);
                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Text that Float.parseFloat throws on, such as "", "-" or ".", is rejected.
                        if (TextUtils.isEmpty(firstInput.getText().toString()) || InputCheck.notNumber(firstInput.getText().toString())) {
                            firstInput.setError("Please Enter Value");
                        } else if (TextUtils.isEmpty(secondInput.getText().toString()) || InputCheck.notNumber(secondInput.getText().toString())) {
                            secondInput.setError("Please Enter Value");
                        } else {
                            float firstValue = Float.parseFloat(firstInput.getText().toString());
                            float secondvalue = Float.parseFloat(secondInput.getText().toString());
                            float result = firstValue * secondvalue;
                            // The float is appended as text, e.g. 10.0, wrapped in a black font
                            // tag, and followed by the Vans string resource; Html.fromHtml turns
                            // this into styled text.
                            resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getResources().getString(R.string.Vans)));
                            // Both fields are passed in turn, so the keyboard closes whichever of
                            // the two it was opened for.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
                        }
                    }
                });
            }
        });

        // This mode labels the inputs with the Power and Current strings and computes first /
        // second; for example, 60 and 5 give 12.0. Float division does not throw, so a second
        // value of 0 shows Infinity, or NaN when both are 0.
        radioSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                labelFirst.setText(R.string.Power);
                labelSecond.setText(R.string.Current);
                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(firstInput.getText().toString()) || InputCheck.notNumber(firstInput.getText().toString())) {
                            firstInput.setError("Please Enter Value");
                        } else if (TextUtils.isEmpty(secondInput.getText().toString()) || InputCheck.notNumber(secondInput.getText().toString())) {
                            secondInput.setError("Please Enter Value");
                        } else {

                            float firstValue = Float.parseFloat(firstInput.getText().toString());
                            float secondvalue = Float.parseFloat(secondInput.getText().toString());
                            float result = firstValue / secondvalue;
                            resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getResources().getString(R.string.Vans)));
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
                        }
                    }
                });
            }
        });

        // This mode labels the inputs with the Power and Resistance strings and computes the
        // square root of first × second; for example, 100 and 4 give sqrt(400) = 20.0. A negative
        // product gives NaN.
        radioThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labelFirst.setText(R.string.Power);
                labelSecond.setText(R.string.Resistance);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(firstInput.getText().toString()) ||InputCheck.notNumber(firstInput.getText().toString())) {
                            firstInput.setError("Please Enter Value");
                        } else if (TextUtils.isEmpty(secondInput.getText().toString()) || InputCheck.notNumber(secondInput.getText().toString())) {
                            secondInput.setError("Please Enter Value");
                        } else {

                            float firstValue = Float.parseFloat(firstInput.getText().toString());
                            float secondvalue = Float.parseFloat(secondInput.getText().toString());
                            // The product is formed in float and only then widened to double for
                            // Math.sqrt, so a product beyond float range becomes Infinity before
                            // the root is taken.
                            float result = (float) Math.sqrt(firstValue * secondvalue);
                            resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + getResources().getString(R.string.Vans)));
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
                        }
                    }
                });
            }
        });

        // This listener is in effect until a radio button is clicked, because the radio listeners
        // replace it only when they run. It uses the same product as the first mode but appends a
        // literal " V" instead of the Vans string resource.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(firstInput.getText().toString()) || InputCheck.notNumber(firstInput.getText().toString())) {
                    firstInput.setError("Please Enter Value");
                } else if (TextUtils.isEmpty(secondInput.getText().toString()) || InputCheck.notNumber(secondInput.getText().toString())) {
                    secondInput.setError("Please Enter Value");
                } else {
                    float firstValue = Float.parseFloat(firstInput.getText().toString());
                    float secondvalue = Float.parseFloat(secondInput.getText().toString());
                    float result = firstValue * secondvalue;
                    resultText.setText(Html.fromHtml("<font color='#000000'>" + result + "</font>" + " V"));
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
                }
            }
        });
        // Clears only the text. The labels, the selected radio button and the calculate formula
        // stay as they were.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
