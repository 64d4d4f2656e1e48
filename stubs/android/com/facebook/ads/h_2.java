// Stand-in for Facebook Audience Network (an ad service, not rebuilt): only the members this
// app calls. A load is answered with one plain test ad after a post to the main thread; showing
// it draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad: a(listener) sets the listener, a() loads, b() tells whether one is loaded,
 * c() shows it (reported as shown, then dismissed).
 */
public class h_2 implements a_2 {

    private final String placementId;
    private k_2 listener;
    private boolean loaded;

    public h_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(k_2 listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.a(h_2.this, new c_2(1002, "No placement id"));
                } else {
                    loaded = true;
                    listener.a(h_2.this);
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (loaded && listener != null) {
            loaded = false;
            listener.b(this);
            listener.c(this);
        }
    }
}
