// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads;

/**
 * The video controller of a native ad. b() tells whether the ad has video; the test ad has none.
 */
public class k_2 {

    private a_2 callbacks;

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public boolean b() {
        return false;
    }

    /**
     * Video events; d() is the end of the video.
     */
    public abstract static class a_2 {

        public void d() {
        }
    }
}
