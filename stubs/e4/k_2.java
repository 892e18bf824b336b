// Stand-in for an inlined UMP consent SDK internal (loaded form; not served by any registry here).
package e4;

import android.app.Activity;

import app.consent.ConsentForm;
import consentform.ConsentFormShowListener;

public class k_2 extends ConsentForm {
    public void a(Activity activity, ConsentFormShowListener listener) {
        show(activity, listener);
    }
}
