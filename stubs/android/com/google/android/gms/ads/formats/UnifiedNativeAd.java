// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. Every load is answered with one plain test ad after a post to the main thread; nothing
// is fetched and nothing is drawn.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/**
 * A loaded native ad: headline, body, call to action and images (none for a null image); the test
 * ad has no icon, price, store, stars or advertiser, and a video controller without video.
 */
public class UnifiedNativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final List<NativeAd.Image> images;
    private final VideoController videoController = new VideoController();

    /**
     * This constructor is public so the stub AdLoader can make its test ad; the real class is
     * abstract, and its instances come only from the SDK.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, final Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.images = image == null ? Collections.<NativeAd.Image>emptyList()
                : Collections.<NativeAd.Image>singletonList(new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return image;
            }
        });
    }

    public String getHeadline() {
        return headline;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public String getBody() {
        return body;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Told of each native ad that loads.
     */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
