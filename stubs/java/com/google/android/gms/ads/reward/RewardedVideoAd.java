// Stand-in for Google Mobile Ads' rewarded video. No ad loads by itself: isLoaded() is false
// until a test calls setLoaded(true); then show() hands the listener its reward.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** For tests only: marks an ad as loaded. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onRewarded(new RewardItem());
        }
    }
}
