/*
 * Wraps the ads library for banner and interstitial ads, and keeps a back-press counter in private
 * shared preferences that decides when the interstitial is shown. AdmobBanner attaches a banner to
 * a given layout and loads it. AdmobInterstitialRequest builds and loads the single static
 * interstitial that BackPressedCtrlAdmob and ShowInterstitialAds later show. The interstitial must
 * be requested first, because both show paths skip a null ad. Each loader does nothing when its
 * MyConstants switch is false.
 */
package com.braritor.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {

    /**
     * Shared by every caller; each request replaces the previous instance.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Scratch value for the counter that BackPressedCtrlAdmob reads and increments.
     */
    public static int i;
    /**
     * Set to true once any banner finishes loading; nothing here resets it to false.
     */
    public static boolean ads_bol;

    public static void AdmobBanner(final AdView mAdView, FrameLayout layout) {

        if (MyConstants.SHOW_BANNERS){
            // The view is configured and added to the layout before loading, so it shows as soon
            // as the ad arrives.
            mAdView.setAdUnitId(MyConstants.BANNER_ID);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            layout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("FAil", String.valueOf(i));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {

                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {

                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    AdmobAds.ads_bol = true;
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }

    }

    public static void AdmobInterstitialRequest(final Activity activity) {

        if (MyConstants.SHOW_INTERSTITIAL){
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(MyConstants.INTERSTITIAL_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {

                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    // Once the current ad opens, a new one is requested at once so that a loaded
                    // ad is ready for the next show call.
                    AdmobAds.AdmobInterstitialRequest(activity);
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {

                    Log.i("Ads", "Reklam yüklenemedi " + String.valueOf(i));

                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClicked() {
                    AdmobAds.AdmobInterstitialRequest(activity);
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {

                    super.onAdImpression();
                }
            });
        }

    }

    //sharedprefs creat
    public static void PutSharedPrefForAdmob(Activity activity, int value) {

        // The file name is the package name plus a fixed suffix; all three preference helpers must
        // use the same name to share the counter.
        SharedPreferences pui = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pui.edit();
        edit.putInt(MyConstants.KEY_INT,value);
        // commit writes synchronously, so the value is stored before the next read.
        edit.commit();
    }

    //sharefprefs cekmek
    public static int GetSharedPrefForAdmob(Activity activity) {

        SharedPreferences pui = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml",Context.MODE_PRIVATE);
        // When no counter is stored, KEY_DEFAULT of 1 is returned, so the very first back press
        // counts as due.
        return pui.getInt(MyConstants.KEY_INT,MyConstants.KEY_DEFAULT);
    }

    public static void ClearSharedPrefForAdmob(Activity activity) {

        SharedPreferences pui = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pui.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Shows the interstitial on every second call: a stored count of 1 or more, or no stored
     * count, shows the ad and resets the count to 0; otherwise the count goes up by one. Trace
     * from empty storage: call one reads 1, shows and stores 0; call two reads 0 and stores 1;
     * call three shows again.
     */
    public static void BackPressedCtrlAdmob(Activity activity) {
        if (GetSharedPrefForAdmob(activity) >= 1) {

            // Clearing removes every key in this preference file before 0 is written back.
            ClearSharedPrefForAdmob(activity);

            if (interstitialAd!=null){
                interstitialAd.show();
            }

            PutSharedPrefForAdmob(activity, 0);

        } else {

            i = GetSharedPrefForAdmob(activity);

            ++i;

            PutSharedPrefForAdmob(activity, i);


        }
    }

    public static void ShowInterstitialAds(){

        if (interstitialAd!=null){
            interstitialAd.show();
        }else {
            Log.i("Ads","Reklam Yok!");
        }
    }

}
