// Stand-in for a Google Mobile Ads SDK internal type that StringHelper names (a plain key).
package com.google.android.gms.internal.ads;

public class qh1 {
}
