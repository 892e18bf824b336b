// Stand-in for a Mobile Ads type (dead AdHolder branch).
package com.google.android.gms.internal.ads;

public interface d70 {
    o20 b();
    d70 d(at0 a);
    d70 f(hs0 h);
}
