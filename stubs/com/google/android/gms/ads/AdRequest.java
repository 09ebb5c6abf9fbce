// Stand-in for Google Mobile Ads' AdRequest: the ad service cannot be used here,
// so a request carries no data.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
