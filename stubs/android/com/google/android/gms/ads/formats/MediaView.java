// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where a native ad's video would play.
 */
public class MediaView extends FrameLayout {

    /**
     * Stays empty, while the real view shows the ad's main media.
     */
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
