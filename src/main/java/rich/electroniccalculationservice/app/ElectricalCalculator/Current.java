/*
 * Computes a current from two entered values using one of three rules, picked with radio buttons:
 * voltage over resistance, power over voltage, or the square root of power over resistance. Each
 * radio click relabels the two fields and replaces the calculate button's listener with one that
 * holds its own formula. The mode clicked last therefore decides the formula until another radio
 * button is clicked. Before any radio click, the listener installed at the end of onCreate divides
 * the first value by the second and appends a literal " A". Reset clears the inputs and the result
 * but keeps the chosen mode. The menu item opens the app's store listing.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.rey.material.widget.Button;

import java.io.IOException;
import java.io.InputStream;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.InputCheck;
import rich.electroniccalculationservice.app.Utils.Streams;

public class Current extends AppCompatActivity {


    EditText firstInput,secondInput;
    Button calculateButton,resetButton;
    TextView resultText, descriptionText,firstLabel,secondLabel;
    ImageView imageView;
    String itemName,imagePath;
    Context context;
    Intent intent;
    /**
     * These three have no state of their own here; each acts only through its click listener,
     * which sets the labels and the calculate behaviour.
     */
    RadioButton firstModeButton,secondModeButton,thirdModeButton;


    /**
     * Decodes an asset file into a Bitmap. If opening throws, the trace is printed and decoding
     * receives a null stream. Streams.close is called on that same reference.
     */
    private Bitmap loadBitmap(String fileName) {
        InputStream is = null;
        try {
            is = getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        Streams.close(is);
        return bitmap;
    }



    /**
     * Also binds the three mode buttons; like the other lookups, it works only after
     * setContentView.
     */
    private void initViews(){
        imageView=(ImageView)findViewById(R.id.img);
        firstLabel=(TextView)findViewById(R.id.txt);
        secondLabel=(TextView)findViewById(R.id.txt1);
        resultText=(TextView) findViewById(R.id.txt_result);
        firstInput=(EditText) findViewById(R.id.edt);
        secondInput=(EditText) findViewById(R.id.edt1);
        calculateButton=(Button) findViewById(R.id.calculate);
        resetButton=(Button) findViewById(R.id.reset);
        firstModeButton=(RadioButton) findViewById(R.id.r1);
        secondModeButton=(RadioButton) findViewById(R.id.r2);
        thirdModeButton=(RadioButton) findViewById(R.id.r3);
        descriptionText=(TextView)findViewById(R.id.text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme goes before setContentView so that the inflated layout uses it.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_current);
        initViews();
        context=this;
        // creating Toolbar
        Toolbar tool = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tool);
        // Valid only because setSupportActionBar ran just before; setTitle further down relies on
        // it too.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow behaves as the back key.
                onBackPressed();
            }
        });

        //getting image path and name from the calling activity
        intent = getIntent();
        imagePath=intent.getStringExtra("image");
        itemName=intent.getStringExtra("name");
        // The "" prefix logs "null" rather than a null message when the name extra is missing.
        Log.e("image",""+itemName);
        getSupportActionBar().setTitle(itemName);
        imageView.setImageBitmap(loadBitmap(imagePath));



                    // Mode one labels the fields voltage and resistance and installs a listener
                    // that divides the first value by the second.
                    firstModeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            firstLabel.setText(R.string.Voltage);
                            secondLabel.setText(R.string.Resistance);

                            // setOnClickListener replaces whatever calculate held before, whether
                            // the default listener or another mode's, so only one formula is ever
                            // active.
                            calculateButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Text that is not a number, such as "", "-" or ".", is
                                    // rejected before parsing. The first field is checked first, so only one field
                                    // shows an error per click.
                                    if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                                        if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {

                                            float a=Float.parseFloat(firstInput.getText().toString());
                                            float b = Float.parseFloat(secondInput.getText().toString());

                                            // 12 and 4 give 3.0. A zero second value gives
                                            // Infinity, or NaN when both values are zero, because
                                            // float division does not throw.
                                            float c=(a/b);

                                            // The unit comes from the Aans string resource, placed
                                            // after the black-coloured number.
                                            resultText.setText(Html.fromHtml("<font color='#000000'>"+c+"</font>"+
                                                    getResources().getString(R.string.Aans)));

                                            InputMethodManager inpMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                            inpMgr.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                                            inpMgr.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);

                                        } else {
                                            secondInput.setError("Please Enter Value");
                                        }
                                    } else {
                                        firstInput.setError("Please Enter Value");
                                    }
                                }


                            });
                        }
                    });



        // Mode two relabels the fields as power and voltage and installs its own calculate
        // listener.
        secondModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                firstLabel.setText(R.string.Power);
                secondLabel.setText(R.string.Voltage);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The same nested checks apply: the first field is tested before the
                        // second, and both must pass before anything is parsed.
                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {

                                float a=Float.parseFloat(firstInput.getText().toString());
                                float b = Float.parseFloat(secondInput.getText().toString());

                                // 60 and 12 give 5.0. This is the same division as mode one; only
                                // the labels differ.
                                float c=(a/b);

                                resultText.setText(Html.fromHtml("<font color='#000000'>"+c+"</font>"+
                                        getResources().getString(R.string.Aans)));

                                InputMethodManager inpMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inpMgr.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                                inpMgr.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);

                            } else {
                                secondInput.setError("Please Enter Value");
                            }
                        } else {
                            firstInput.setError("Please Enter Value");
                        }
                    }


                });
            }
        });

        // Mode three relabels the fields as power and resistance and installs a square-root
        // formula.
        thirdModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                firstLabel.setText(R.string.Power);
                secondLabel.setText(R.string.Resistance);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                            if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {

                                float a=Float.parseFloat(firstInput.getText().toString());
                                float b = Float.parseFloat(secondInput.getText().toString());

                                // 100 and 4 give sqrt(25) = 5.0. The root is taken as a double and
                                // narrowed to float. A negative ratio, such as -100 and 4, gives
                                // NaN, shown as "NaN".
                                float c=(float)Math.sqrt((a/b));

                                resultText.setText(Html.fromHtml("<font color='#000000'>"+c+"</font>"+
                                        getResources().getString(R.string.Aans)));

                                InputMethodManager inpMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inpMgr.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                                inpMgr.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);

                            } else {
                                secondInput.setError("Please Enter Value");
                            }
                        } else {
                            firstInput.setError("Please Enter Value");
                        }
                    }


                });
            }
        });

        // The default listener for the screen as first shown. Although it is installed after the
        // radio listeners, those only run when clicked, so it stays active until the first radio
        // click replaces it.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                    if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {

                        float a=Float.parseFloat(firstInput.getText().toString());
                        float b = Float.parseFloat(secondInput.getText().toString());

                        float c=(a/b);

                        // Appends a literal " A" instead of the Aans string used by the three mode
                        // listeners.
                        resultText.setText(Html.fromHtml("<font color='#000000'>"+c+"</font> A"));

                        // The keyboard closes only when a result is shown; error paths leave it
                        // open.
                        InputMethodManager inpMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inpMgr.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                        inpMgr.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);

                    } else {
                        secondInput.setError("Please Enter Value");
                    }
                } else {
                    firstInput.setError("Please Enter Value");
                }
                }


        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels and the current calculate listener are left alone, so the selected mode
                // carries over to the next input.
                resultText.setText("");
                firstInput.setText(null);
                secondInput.setText(null);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the menu bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // Prefers the store app's market: URI. If no activity can handle it, the caught
                // ActivityNotFoundException leads to the web listing for the same package id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // False is returned after handling this item; any other id is passed to the
            // superclass.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }


}
