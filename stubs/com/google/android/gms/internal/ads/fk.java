// Stand-in for the Google Mobile Ads SDK video controller remote (not served by any registry here).
package com.google.android.gms.internal.ads;

public class fk {
}
