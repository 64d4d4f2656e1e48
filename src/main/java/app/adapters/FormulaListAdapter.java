/*
 * Shows a list of ChildItem formulas, each row with the formula's name and its first letter, and
 * opens ImageDetail with the tapped formula's image and name. Construction stores the list in a
 * static field, builds an interstitial ad and starts loading it. A row tap starts the detail
 * screen and then shows the ad, but only if one has finished loading. When an ad opens, the next
 * one is requested. The list and the last bound position are static, so every instance shares
 * them.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import rich.electroniccalculationservice.app.Activity.ImageDetail;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.ChildItem;

public class FormulaListAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Static: constructing another adapter replaces the list that every instance reads.
     */
    public static List<ChildItem> formulas;
    private LayoutInflater inflater;
    /**
     * Each getView call sets this to the position it binds, so it ends up as the last row drawn
     * rather than a tapped one.
     */
    public static int selectedPosition;

    private InterstitialAd interstitialAd;

    public FormulaListAdapter(Activity activity, List<ChildItem> data) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        formulas = data;

        // Order matters, because requestNewAd skips the load while interstitialAd is still null.
        loadInterstitial();
        requestNewAd();
        Log.d("my list size", "" + getCount());
    }


    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Preloads the next ad once this one opens, so a later tap can show one.
                requestNewAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    public void requestNewAd(){
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so showAd sees isLoaded() false until it completes.
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Does nothing before loadInterstitial has run, or when isLoaded() returns false.
     */
    public void showAd(){
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public int getCount() {
        return formulas.size();
    }

    @Override
    public Object getItem(int position) {
        return formulas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not tied to a particular formula.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        FormulaViewHolder holder;
        selectedPosition = position;

        if (convertView == null) {

            // Inflated without a parent, so the root layout params from the item layout are not
            // applied.
            convertView = inflater.inflate(R.layout.item_formula, null);
            holder = new FormulaViewHolder();

            holder.wordText = convertView.findViewById(R.id.txt_word);
            holder.meaningText = convertView.findViewById(R.id.txt);

            convertView.setTag(holder);
        } else {
            holder = (FormulaViewHolder) convertView.getTag();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.wordText.setText(formulas.get(position).getChildName());
            // The child name must be non-empty, since charAt(0) throws on an empty string; "Ohm's
            // Law" shows "O" here and the full name in wordText.
            holder.meaningText.setText(""+formulas.get(position).getChildName().charAt(0));

        } else {
            holder.wordText.setText(formulas.get(position).getChildName());
            holder.meaningText.setText(""+formulas.get(position).getChildName().charAt(0));

        }


        // The listener is replaced on every bind, so a recycled row acts on its current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String formula = formulas.get(position).getChildName();
                String image = formulas.get(position).getImage();

                Intent intent = new Intent(activity, ImageDetail.class);
                // ImageDetail gets three extras: the image string, the formula name as "title",
                // and the fixed value "formula" under the key "formula".
                intent.putExtra("image", image);
                intent.putExtra("title", formula);
                intent.putExtra("formula", "formula");
                activity.startActivity(intent);

                // Runs after the detail screen is started; if no ad has loaded, the tap only opens
                // the detail.
                showAd();

            }

        });

        return convertView;

    }


    /**
     * Holds the row's two TextViews; here meaningText shows the first letter of the name, not a
     * meaning.
     */
    static class FormulaViewHolder {

        TextView wordText, meaningText;

    }

}
