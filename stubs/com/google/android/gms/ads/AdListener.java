// Stand-in for Google's ad SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads;

/** Stand-in: the callbacks an interstitial reports through. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
