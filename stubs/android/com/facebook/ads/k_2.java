// Stand-in for Facebook Audience Network (an ad service, not rebuilt): only the members this
// app calls. A load is answered with one plain test ad after a post to the main thread; showing
// it draws nothing.
package com.facebook.ads;

/**
 * Interstitial events: a(ad) loaded, a(ad, error) failed, b() shown, c() dismissed, d() clicked,
 * e() impression logged.
 */
public interface k_2 {

    void a(a_2 ad);

    void a(a_2 ad, c_2 error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
