// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.k_2;

import java.util.Collections;
import java.util.List;

/**
 * A loaded native ad: a() headline, c() body, e() call to action, b() images (none for a null
 * image); the test ad has no
 * d() icon, i() price, h() store, g() stars or f() advertiser, and j() a controller without video.
 */
public class j_2 {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final List<b_2.b_3> images;
    private final k_2 videoController = new k_2();

    public j_2(String headline, String body, String callToAction, final Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.images = image == null ? Collections.<b_2.b_3>emptyList()
                : Collections.<b_2.b_3>singletonList(new b_2.b_3() {
            @Override
            public Drawable a() {
                return image;
            }
        });
    }

    public String a() {
        return headline;
    }

    public List<b_2.b_3> b() {
        return images;
    }

    public String c() {
        return body;
    }

    public b_2.b_3 d() {
        return null;
    }

    public String e() {
        return callToAction;
    }

    public String f() {
        return null;
    }

    public Double g() {
        return null;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public k_2 j() {
        return videoController;
    }

    /**
     * Told of each native ad that loads.
     */
    public interface a_2 {

        void a(j_2 ad);
    }
}
