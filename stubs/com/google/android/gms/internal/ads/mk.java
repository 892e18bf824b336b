// Stand-in for the Google Mobile Ads SDK banner internals (not served by any registry here).
package com.google.android.gms.internal.ads;

public class mk {
    public zi i = new zi();
    public final Controller c = new Controller();

    public static class Controller {
        public void update(fk remote) {}
    }
}
