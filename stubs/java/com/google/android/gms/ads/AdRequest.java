// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): an ad service
// is not rebuilt; this only lets the app's ad calls run. See the README's stubs section.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
