// Stand-in for a GMS log type (dead TaskRunner branch).
package com.google.android.gms.internal.measurement;

public class n0_2 {
    public static void k(String tag, String format, Object... args) {}
    public static void l(String tag, String format, Object... args) {}
}
