/*
 * Shows a list of WordItem entries, each row with a word and its meaning, and opens
 * ScrollingActivity for the tapped entry's id. Construction stores the list in a static field,
 * builds an interstitial ad and starts loading it. Each row tap starts the activity and then shows
 * the ad, but only if one has finished loading. When an ad opens, the next one is requested, so
 * later taps can show an ad again. The list and the last bound position are static, so every
 * instance of the adapter shares them.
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

import rich.electroniccalculationservice.app.Activity.ScrollingActivity;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.WordItem;

public class DictionaryListAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Static: creating a new adapter replaces the list for all instances, and getCount, getView
     * and the click handlers read whatever list is stored at call time.
     */
    public static List<WordItem> items;
    private LayoutInflater inflater;
    /**
     * Each getView call overwrites this, so it holds the position most recently bound, not the row
     * last tapped.
     */
    public static int selectedPosition;

    private InterstitialAd interstitialAd;

    public DictionaryListAdapter(Activity activity, List<WordItem> data) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = data;

        // loadInterstitial must run first, because requestNewAd does nothing while interstitialAd
        // is still null.
        loadInterstitial();
        requestNewAd();
        Log.d("my list size", "" + getCount());
    }


    public void loadInterstitial() {
        // Each call replaces the previous ad object and its listener, and the new ad has nothing
        // loaded until requestNewAd runs.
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
                // Starts loading the next ad as soon as this one opens, so a later tap can find
                // isLoaded() true.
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

    /**
     * Each call builds a default request, and loading finishes asynchronously, so isLoaded() stays
     * false for a while after this returns.
     */
    public void requestNewAd(){
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Does nothing before loadInterstitial has run, or while isLoaded() returns false.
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
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they follow the row rather than a particular entry.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DictionaryViewHolder holder;
        selectedPosition = position;

        // A new row gets inflated and its two TextViews are cached; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {

            // With a null root, the item layout's own root layout params are not applied; the
            // InflateParams lint warning is suppressed for this.
            convertView = inflater.inflate(R.layout.item_dictionary, null);
            holder = new DictionaryViewHolder();

            holder.wordText = convertView.findViewById(R.id.txt_word);
            holder.meaningText = convertView.findViewById(R.id.txt_meaning);

            convertView.setTag(holder);
        } else {
            holder = (DictionaryViewHolder) convertView.getTag();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.wordText.setText(items.get(position).getWord());
            holder.meaningText.setText(items.get(position).getMeaning());
        } else {
            holder.wordText.setText(items.get(position).getWord());
            holder.meaningText.setText(items.get(position).getMeaning());
        }


        // A new listener is set on every bind, so a recycled row opens the entry at its current
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(activity, ScrollingActivity.class);
                // The entry's id is passed as the "list_id" extra for ScrollingActivity to read.
                intent.putExtra("list_id", items.get(position).getId());
                activity.startActivity(intent);

                // Runs after startActivity; if no ad has loaded yet, the tap only opens the entry.
                showAd();

            }

        });

        return convertView;

    }


    /**
     * Caches the row's two TextViews so findViewById runs once per inflated row.
     */
    static class DictionaryViewHolder {

        TextView wordText, meaningText;

    }

}
