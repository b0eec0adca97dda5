// Stand-in for the ads SDK (not served here; an ad service is not rebuilt): the interstitial's listener.
package com.google.android.gms.ads;

/**
 * Only onAdClosed is here; the SDK's AdListener also has load, failure, open and click callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
