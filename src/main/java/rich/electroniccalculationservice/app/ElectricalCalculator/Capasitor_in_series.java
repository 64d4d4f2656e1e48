/*
 * Shows a screen that combines two entered values as their product over their sum, and prints the
 * result followed by the string in unitText. onCreate inflates the layout and binds the views. It
 * then reads the title and an asset image path from the launching intent, sets the two labels, and
 * wires the calculate and reset buttons. Nothing is stored between clicks: each calculation parses
 * both fields again. The menu item opens the app's store listing.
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

public class Capasitor_in_series extends AppCompatActivity {


    EditText firstInput,secondInput;
    Button calculateButton,resetButton;
    TextView resultText, descriptionText,firstLabel,secondLabel;
    ImageView imageView;
    String itemName,imagePath;
    Context context;
    // Label and unit strings; the inductor screens, which share this formula, set their own.
    int firstLabelText = R.string.Capactior1, secondLabelText = R.string.Capactior2, unitText = R.string.Fans;
    Intent intent;

    /**
     * Decodes an asset file into a Bitmap. When opening throws, the trace is printed and
     * decodeStream receives a null stream. Streams.close gets the same reference either way.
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
     * Must run after setContentView, because the ids are looked up in the inflated layout.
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
        descriptionText=(TextView)findViewById(R.id.text);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so that the views inflated next use this theme.
        setTheme(R.style.AppTheme_red);
        setContentView(R.layout.cal_res_in_series);
        initViews();
        context=this;
        // creating Toolbar
        Toolbar tool = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tool);
        // Relies on setSupportActionBar having run; the setTitle call below depends on it too.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow is routed to the back-key behaviour.
                onBackPressed();
            }
        });

        //getting image path and name from the calling activity
        intent = getIntent();
        imagePath=intent.getStringExtra("image");
        itemName=intent.getStringExtra("name");
        // Concatenating with "" logs the text "null" when the name extra is absent.
        Log.e("image",""+itemName);
        getSupportActionBar().setTitle(itemName);
        imageView.setImageBitmap(loadBitmap(imagePath));

        firstLabel.setText(firstLabelText);
        secondLabel.setText(secondLabelText);


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text that is not a number, such as "", "-" or ".", is rejected before parsing. The first field
                // is checked first, so only one field shows an error per click.
                if (!TextUtils.isEmpty(firstInput.getText().toString()) && !InputCheck.notNumber(firstInput.getText().toString())) {
                    if (!TextUtils.isEmpty(secondInput.getText().toString()) && !InputCheck.notNumber(secondInput.getText().toString())) {

                        float a=Float.parseFloat(firstInput.getText().toString());
                        float b = Float.parseFloat(secondInput.getText().toString());

                        // For 2 and 3: 6 / 5 = 1.2. Float division never throws. Values 4 and -4
                        // give -16 / 0, shown as "-Infinity", and two zeros give 0 / 0, shown as
                        // "NaN".
                        float c=((a*b)/(a+b));

                        // Only the number sits inside the black font tag. The unit from
                        // unitText comes after the tag, so it keeps the view's own colour.
                        resultText.setText(Html.fromHtml("<font color='#000000'>"+c+"</font>"+
                                getResources().getString(unitText)));

                        // Only reached on success, so an input error leaves the keyboard up for
                        // correcting the field.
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
                // Empties the result and both inputs; the calculate listener stays as it is.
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
        // True makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // Opens the listing in the store app if one can handle market: URIs. Otherwise the
                // caught ActivityNotFoundException falls back to the web listing for the same
                // package id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // This handled item returns false; other ids are passed to the superclass.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }


}
