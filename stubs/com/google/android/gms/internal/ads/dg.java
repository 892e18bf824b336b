// Stand-in for a Mobile Ads type (dead AdHolder branch).
package com.google.android.gms.internal.ads;

public class dg {
    public int L() { return 0; }
    public long u() { return 0; }
}
