// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (carries nothing here).
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
