/*
 * Decodes the whole asset into one bitmap on the main thread in onCreate and hands it to
 * TouchImageView.
 */
package rich.electroniccalculationservice.app.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.TouchImageView;

/**
 * Shows the asset named by the "image" extra in a zoomable view, titled by the "title" extra.
 */
public class ImageDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        FormulaActivity.setUpToolbar(this, getIntent().getStringExtra("title"));
        TouchImageView imageView = findViewById(R.id.img);
        // try-with-resources closes the asset stream after decoding. A missing asset is logged and
        // no bitmap is set; an unreadable image gives a null bitmap from decodeStream.
        try (InputStream stream = getAssets().open(getIntent().getStringExtra("image"))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
