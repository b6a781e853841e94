package com.melvofen.t4mission.ads;

import com.google.android.gms.ads.AdRequest;

public class AdUtils {
    // Test device ID
    public static final String TEST_DEVICE = "YOUR_TEST_DEVICE_ID";

    /**
     * Private constructor keeps this a static-only helper.
     */
    private AdUtils() {}
    /**
     * Builds a new {@link AdRequest}
     * @return a new {@link AdRequest}
     */
    public static AdRequest buildRequest() {
        // Each call returns a new request tagged with the test device ID.
        return new AdRequest.Builder()
                .addTestDevice(TEST_DEVICE)
                .build();
    }

}
