// Stand-in for the ad service's AdSize: only the banner size is used.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds no size, unlike the library's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
