// Stand-in for the Google Mobile Ads SDK's AdLoader: the context and the native ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.NativeAdLoader;

public class AdLoader {

    public final Context context;
    public final NativeAdLoader nativeAdLoader;

    public AdLoader(Context context, NativeAdLoader nativeAdLoader) {
        this.context = context;
        this.nativeAdLoader = nativeAdLoader;
    }
}
