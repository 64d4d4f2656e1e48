// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads; loadAd answers with one test ad.
 */
public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adListener;
    private final AdListener listener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adListener, AdListener listener) {
        this.adListener = adListener;
        this.listener = listener;
    }

    /**
     * The request is ignored and nothing is fetched: after one main-thread post this hands over a
     * fixed test ad and calls onAdLoaded, where the real loader requests ads over the network.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    listener.onAdFailedToLoad(0);
                    return;
                }
                adListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test ad",
                        "A plain ad from the stand-in.", "Open", new ColorDrawable(Color.LTGRAY)));
                listener.onAdLoaded();
            }
        });
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adListener;
        private AdListener listener = new AdListener() {
        };

        /**
         * Both arguments are ignored.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener, listener);
        }
    }
}
