package app.appslist;

import android.app.Activity;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import dialogs.DialogProvider;

/**
 * Dialog showing the accumulated message under the whatsNew title, with a single buttonOk button.
 */
public final class WhatsNewDialog extends DialogProvider {

    public final StringBuilder message;

    public WhatsNewDialog(StringBuilder whatsNew) {
        message = whatsNew;
    }

    @Override
    public final g.l_2 createDialog() {
        Activity activity = MainActivity.instance;
        // Returns null while the activity is finishing, so callers must handle getting no dialog.
        if (activity.isFinishing()) return null;

        g.k_2 builder = new g.k_2(activity);
        g.g_2 params = (g.g_2) builder.s;
        params.e = params.a.getText(R.string.whatsNew);
        params.g = message;
        builder.i(R.string.buttonOk, null);
        return builder.e();
    }
}
