// Stand-in for a Mobile Ads type (dead AdHolder branch).
package com.google.android.gms.internal.ads;

public class z0_2 {
    public z0_2(int size) {}
}
