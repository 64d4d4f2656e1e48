// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads;

/**
 * The video controller of a native ad; the test ad has no video.
 */
public class VideoController {

    private VideoLifecycleCallbacks callbacks;

    /**
     * The callbacks are stored but never called, unlike the real controller.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Video events.
     */
    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
