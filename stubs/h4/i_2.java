// Stand-in for an inlined UMP consent SDK internal (loaded form; not served by any registry here).
package h4;

import android.app.Activity;

import app.consent.ConsentForm;
import consentform.ConsentFormShowListener;

public class i_2 extends ConsentForm {
    public void a(Activity activity, ConsentFormShowListener listener) {
        show(activity, listener);
    }
}
