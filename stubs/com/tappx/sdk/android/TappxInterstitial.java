/*
 * Stand-in for the Tappx ad service's interstitial, which is not rebuilt here: it reaches no
 * network and shows no ad, it only lets the screens that request one run.
 */
package com.tappx.sdk.android;

import android.content.Context;

public class TappxInterstitial {
    public TappxInterstitial(Context context, String key) {
    }

    public void setAutoShowWhenReady(boolean autoShow) {
    }

    public void loadAd() {
    }
}
