/*
 * Reacts to a click in one of two ways, chosen by the mode fixed at construction. In mode 0, every
 * path that does not show the stored form reports to one PrivacyOptionsCallback by posting an
 * h4.j_2 that carries it and a code from 0 to 3. The callback wraps a DelayedAction(2), so every
 * outcome reaches the same object. Other modes pass an AppTask(12, context) to
 * MainActivity.showProgressThen.
 */
package app.appslist;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.ads.PrivacyOptionsCallback;
import app.common.AppTask;
import app.ads.AdTask;

import com.fentaria.storeman.MainActivity;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;

import h4.q0_2;
import h4.u0_2;

import java.util.concurrent.Executor;

/**
 * Mode 0 drives the consent form flow. Every other mode runs an AppTask with the clicked view's
 * context.
 */
public final class ConsentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PrivacyOptionsCallback callback =
                        new PrivacyOptionsCallback(new DelayedAction(2));
                // The activity comes from the static MainActivity.instance rather than from the
                // clicked view, so this branch relies on that field already being set.
                MainActivity activity = MainActivity.instance;

                h4.k_2 form = (h4.k_2) ((q0_2) h4.c_2.c(activity).f).zza_2();
                h4.z_2.a();
                u0_2 info = (u0_2) ((q0_2) h4.c_2.c(activity).l).zza_2();
                // With no info object, only code 0 is posted and nothing else happens.
                if (info == null) {
                    h4.z_2.a.post(new h4.j_2(callback, 0));
                } else {
                    boolean hasReference = info.c.c.get() != null;

                    // This branch is taken when info.c.c holds a reference or the status is
                    // NOT_REQUIRED; the inner check makes NOT_REQUIRED win, so that status always
                    // gives code 2 even when a reference is held.
                    if (hasReference || info.b() == PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                        if (info.b() == PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                            h4.z_2.a.post(new h4.j_2(callback, 2));
                        } else {
                            h4.i_2 storedForm = (h4.i_2) form.d.get();
                            // A reference in info.c.c without a form stored in form.d gives code 3
                            // instead of showing anything.
                            if (storedForm == null) {
                                h4.z_2.a.post(new h4.j_2(callback, 3));
                            } else {
                                // The form is shown first, then an AdTask over the form goes to
                                // its executor.
                                storedForm.a(activity, callback);
                                Executor exe = form.b;
                                AdTask preloadTask = new AdTask(24, form);
                                exe.execute(preloadTask);
                            }
                        }
                    } else {
                        // Code 1 is posted before the retry decision, so the callback receives it
                        // whether or not a new request is started below.
                        h4.z_2.a.post(new h4.j_2(callback, 1));
                        boolean infoUpdateCalled = false;
                        // info.f is read while holding the lock on info.d, so the value is not
                        // read partway through an update made by code that holds the same lock.
                        synchronized (info.d) {
                            infoUpdateCalled = info.f;
                        }
                        // A new request is submitted only when f is set and info.e() is false, and
                        // info.c(true) is called before the b2.o_2 task is handed to the executor
                        // held in loader.t.
                        if (infoUpdateCalled && !info.e()) {
                            info.c(true);
                            ConsentRequestParameters requestParameters = info.h;
                            y4.c_2 successListener = new y4.c_2(18, info);
                            x5.c_2 failureListener = new x5.c_2(16, info);

                            s1.k_2 loader = info.b;
                            b2.o_2 task =
                                    new b2.o_2(loader, activity, requestParameters, successListener, failureListener);
                            Executor exe = (Executor) loader.t;
                            exe.execute(task);
                        } else {
                            // When no request is submitted, the only effect beyond code 1 is a
                            // warning that logs the current values of info.d() and info.e().
                            boolean updateCalled = info.d();

                            Log.w("UserMessagingPlatform", "Retry request is not executed." +
                                    " consentInfoUpdateHasBeenCalled="
                                    + updateCalled +
                                    ", retryRequestIsInProgress=" +
                                    info.e());
                        }
                    }
                }
                break;
            }
            default: {
                Context context = view.getContext();
                MainActivity.showProgressThen(new AppTask(12, context));
                break;
            }
        }
    }

    public final int mode;

    public ConsentClickListener(int mode) {
        this.mode = mode;
    }
}
