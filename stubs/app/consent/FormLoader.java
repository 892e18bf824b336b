// Stand-in for the UMP consent SDK form loader (not served by any registry here).
package app.consent;

import com.google.android.gms.internal.measurement.v4_2;

public class FormLoader {
    public final LazyProvider formSpec = FormSpec::new;
    public final LazyProvider formProvider;

    FormLoader(ConsentComponent component) {
        formProvider = () -> new v4_2(component);
    }
}
