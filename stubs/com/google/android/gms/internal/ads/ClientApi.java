// Stand-in for the Google Mobile Ads SDK's client API handle (carries nothing here).
package com.google.android.gms.internal.ads;

public class ClientApi {
}
