// Stand-in for Google Mobile Ads' AdListener: the ad service cannot be used here;
// callbacks default to doing nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
