package com.melvofen.t4mission.ads;

/**
 * Stores ad unit IDs.
 */
public class AdUnitIDs {
    // Banner Ad
    public static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
}
