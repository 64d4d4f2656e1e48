// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.l_2;

/**
 * Options of a native ad request.
 */
public class c_2 {

    public static class a_2 {

        public a_2 a(l_2 videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
