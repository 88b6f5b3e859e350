// Stand-in for the ad service's SDK (com.facebook.ads), which no reachable registry serves: it serves no ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * Both arguments are ignored here; the real ad keeps them for loading.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // No ad is ever served: the load reports an error at once.
    public void loadAd() {
        listener.onError(this, new AdError());
    }
}
