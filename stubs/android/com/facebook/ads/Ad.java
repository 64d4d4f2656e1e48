// Stand-in for Facebook Audience Network (an ad service, not rebuilt): only the members this
// app calls. A load is answered with one plain test ad after a post to the main thread; showing
// it draws nothing.
package com.facebook.ads;

/**
 * Any ad.
 */
public interface Ad {
}
