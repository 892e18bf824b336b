// Stand-in for the UMP consent SDK form component (not served by any registry here).
package app.consent;

import android.content.Context;

public class ConsentComponent {
    private static final ConsentComponent shared = new ConsentComponent();

    public final LazyProvider loaderProvider = () -> new FormLoader(this);

    public static ConsentComponent of(Context context) {
        return shared;
    }
}
