/*
 * Holds one shared rewarded video ad. Initialized sets up the library, binds the activity as
 * listener and starts a load. showAd either plays a loaded ad or shows a message and retries the
 * load. Initialized must run first, because the other two methods dereference rewardedVideoAd.
 */
package com.braritor.Utils;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardedAds {

    public static RewardedVideoAd rewardedVideoAd;

    public static void Initialized(Activity activity){
        MobileAds.initialize(activity, "ca-app-pub-3940256099942544~3347511713");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        // The activity must implement RewardedVideoAdListener, or this cast throws
        // ClassCastException.
        rewardedVideoAd.setRewardedVideoAdListener((RewardedVideoAdListener) activity);
        if (!rewardedVideoAd.isLoaded()){
            rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());
        }
    }

    public static void showAd(Activity activity){
        if (rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }else {
            Toast.makeText(activity, "Reklam henüz yüklenmedi. Biraz bekleyip tekrar deneyin.", Toast.LENGTH_SHORT).show();
            LoadAdRequest();
        }
    }

    public static void LoadAdRequest(){
        if (!rewardedVideoAd.isLoaded()){
            rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());
        }
    }
}
