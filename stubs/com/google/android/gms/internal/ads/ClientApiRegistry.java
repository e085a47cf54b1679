// Stand-in for the Google Mobile Ads SDK's client registry: the shared client API handle.
package com.google.android.gms.internal.ads;

public class ClientApiRegistry {

    public static final ClientApiRegistry INSTANCE = new ClientApiRegistry();

    public final ClientApi clientApi = new ClientApi();
}
