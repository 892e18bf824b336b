// Stand-in for an inlined UMP consent SDK internal (loaded form; not served by any registry here).
package h4;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

public class i_2 extends ConsentForm {
    public void a(Activity activity, OnConsentFormDismissedListener listener) {
        show(activity, listener);
    }
}
