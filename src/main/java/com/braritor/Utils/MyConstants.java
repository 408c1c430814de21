/*
 * Ad unit ids, the show switches read by AdmobAds, and the preference key and default for its
 * back-press counter.
 */
package com.braritor.Utils;

public class MyConstants {



    // Release ids

    public static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String REWARDED_ID = "YOUR_REWARDED_AD_UNIT_ID";



    // Switches for showing ads
    public static Boolean SHOW_INTERSTITIAL = true;
    public static Boolean SHOW_BANNERS=true;

    public static final String KEY_INT = "KEY_ADMOB";
    /**
     * A value of 1 makes a missing counter count as due.
     */
    public static final int KEY_DEFAULT = 1;







}
