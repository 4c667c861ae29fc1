// Stand-in for Google's ad SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads.doubleclick;

/** Stand-in: a banner request. */
public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
