// Stand-in for the ads SDK (not served here; an ad service is not rebuilt): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
