// Stand-in for Google's ad SDK, which no registry here serves: only the members the app calls.
package com.google.ads.mediation.admob;

/** Stand-in: the class that keys the AdMob extras in an ad request. */
public final class AdMobAdapter {
}
