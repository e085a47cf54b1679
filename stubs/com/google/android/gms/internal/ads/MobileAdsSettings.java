// Stand-in for the Google Mobile Ads SDK's MobileAds singleton: the global request configuration
// and its lock. `fill` is a test hook: while true, loads deliver placeholder ads instead of
// failing with "no fill"; app code never sets it.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import com.google.android.gms.ads.RequestConfiguration;

public class MobileAdsSettings {

    /** Test hook only: make loads fill. */
    public static boolean fill = false;

    private static final MobileAdsSettings INSTANCE = new MobileAdsSettings();

    /** Lock guarding requestConfiguration. */
    public final Object lock = new Object();
    /** The global request configuration. */
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, new ArrayList<>(), null);

    private MobileAdsSettings() {
    }

    public static MobileAdsSettings getInstance() {
        return INSTANCE;
    }
}
