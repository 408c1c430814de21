// Stand-in for Google Mobile Ads' reward: what show() hands the listener.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
