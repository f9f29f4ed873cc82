/*
 * Stand-in for com.facebook.ads.AdSize (Facebook Audience Network), which no registry serves: the
 * banner heights the app asks for.
 */
package com.facebook.ads;

/**
 * A banner size, by its height in dp.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
