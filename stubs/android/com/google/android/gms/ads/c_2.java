// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j_2;

/**
 * Loads native ads; built by a_2. a(request) answers with one test ad.
 */
public class c_2 {

    private final j_2.a_2 adListener;
    private final AdListener listener;

    c_2(j_2.a_2 adListener, AdListener listener) {
        this.adListener = adListener;
        this.listener = listener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    listener.onAdFailedToLoad(0);
                    return;
                }
                adListener.a(new j_2("Test ad", "A plain ad from the stand-in.", "Open",
                        new ColorDrawable(Color.LTGRAY)));
                listener.a();
            }
        });
    }

    public static class a_2 {

        private j_2.a_2 adListener;
        private AdListener listener = new AdListener() {
        };

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(j_2.a_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.c_2 options) {
            return this;
        }

        public a_2 a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(adListener, listener);
        }
    }
}
