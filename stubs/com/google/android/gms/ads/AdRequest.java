package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves. It only
 * carries the test devices; no ad network is reached.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    AdRequest() {
    }

    public static class Builder {

        /**
         * Drops deviceId, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
