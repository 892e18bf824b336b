// Stand-in for a Mobile Ads type (dead AdHolder branch).
package com.google.android.gms.internal.ads;

public class xu0 {
    public static void q0(Object value, Class type) {}
}
