/*
 * Stand-in for the ad service's AdRequest (no registry serves the ads SDK): a request with nothing
 * in it, made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
