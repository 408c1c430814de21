// Stand-in for Google Mobile Ads' rewarded video listener: the one callback the stand-in makes.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);
}
