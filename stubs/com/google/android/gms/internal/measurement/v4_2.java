// Stand-in for the UMP consent SDK form builder (not served by any registry here).
package com.google.android.gms.internal.measurement;

public class v4_2 {
    public final Object r;
    public Object s;

    public v4_2(Object component) {
        r = component;
    }
}
