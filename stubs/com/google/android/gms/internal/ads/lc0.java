// Stand-in for a Mobile Ads type (dead AdHolder branch).
package com.google.android.gms.internal.ads;

public class lc0 {
    public lc0(Object value) {}
}
