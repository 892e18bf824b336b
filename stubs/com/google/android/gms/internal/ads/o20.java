// Stand-in for a Mobile Ads type (dead AdHolder branch).
package com.google.android.gms.internal.ads;

public class o20 {
    public o20(e30 a, t40 b, lc0 c, mh0 d, or e, pa0 f, f70 g, at0 h, hs0 i) {}
}
