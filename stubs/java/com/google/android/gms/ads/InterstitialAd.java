// Stand-in for the ad service's InterstitialAd: loading records the request; showing a loaded ad
// shows nothing and tells the listener it was closed, as a closed ad would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdRequest request;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /**
     * Closes at once, where the library waits until the user closes the ad.
     */
    public void show() {
        if (request == null) {
            return;
        }
        request = null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
