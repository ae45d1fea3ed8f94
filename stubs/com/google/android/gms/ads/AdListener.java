// Stand-in for Google Mobile Ads (no ad network here): the listener an interstitial calls back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
