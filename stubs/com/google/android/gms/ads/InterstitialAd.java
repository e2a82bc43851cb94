// Stand-in for the ad service's interstitial: it never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        // Fixed false; the library reports a loaded ad.
        return false;
    }

    public void show() {
    }
}
