// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads;

/**
 * Video options of a native ad request.
 */
public class l_2 {

    public static class a_2 {

        public l_2 a() {
            return new l_2();
        }
    }
}
