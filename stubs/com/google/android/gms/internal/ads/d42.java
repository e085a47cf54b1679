// Stand-in for a Google Mobile Ads SDK internal type that StringHelper names (a plain value).
package com.google.android.gms.internal.ads;

public class d42 {
}
