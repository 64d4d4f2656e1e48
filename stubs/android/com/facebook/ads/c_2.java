// Stand-in for Facebook Audience Network (an ad service, not rebuilt): only the members this
// app calls. A load is answered with one plain test ad after a post to the main thread; showing
// it draws nothing.
package com.facebook.ads;

/**
 * Why an ad did not load: a() the code, b() the message.
 */
public class c_2 {

    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
