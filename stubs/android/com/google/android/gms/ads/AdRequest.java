// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
