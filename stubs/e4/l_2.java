// Stand-in for an inlined UMP consent SDK internal (form error report, codes as in h4.j_2; not served by any registry here).
package e4;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

public class l_2 extends h4.j_2 {
    public l_2(OnConsentFormDismissedListener listener, int code) {
        super(listener, code);
    }
}
