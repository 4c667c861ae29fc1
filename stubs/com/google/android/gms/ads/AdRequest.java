// Stand-in for Google's ad SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in: an ad request. */
public class AdRequest {
    /**
     * Drops the extras and the flag, which Google's builder keeps.
     */
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
