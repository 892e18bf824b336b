// Stand-in for the UMP consent SDK component holder (not served by any registry here).
package util;

import android.content.Context;

public class ConsentComponents {
    private static final ConsentComponents shared = new ConsentComponents();

    public final ConsentProvider consentProvider = () -> ConsentStore.instance;

    public static ConsentComponents get(Context context) {
        return shared;
    }
}
