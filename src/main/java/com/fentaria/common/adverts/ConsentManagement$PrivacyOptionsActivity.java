/*
 * Once onComplete is set, fetches a form manager and consent information through c_2. Depending on
 * their state, it either posts an l_2 carrying the mode-1 dismiss handler and a code, or passes
 * this activity to the stored form. The codes are 0 for no consent information, 1 for no reference
 * while options are required (which also retries the info update), 2 for options not required and
 * 3 for no stored form.
 */
package com.fentaria.common.adverts;

import a2.q_2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import callbacks.ConsentDismissHandler;

import e4.a0_2;
import e4.c_2;
import e4.l_2;
import e4.m_2;
import e4.q0_2;
import e4.u0_2;

import java.util.concurrent.Executor;

import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;

import settings.AppSettings;

import r1.k_2;
import app.ads.FormPreloadTask;

public class ConsentManagement$PrivacyOptionsActivity extends Activity {

	public static Runnable onComplete;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSettings.log("ConsentManagement", "PrivacyOptionsActivity.onCreate");
		if (onComplete != null) {
			ConsentDismissHandler dismissHandler = new ConsentDismissHandler(this, 1);
			m_2 formManager = (m_2) ((q0_2) c_2.a(this).f).b();
			a0_2.a();
			u0_2 consentInformation = (u0_2) ((q0_2) c_2.a(this).m).b();
			if (consentInformation == null) {
				a0_2.a.post(new l_2(dismissHandler, 0));
			} else {
				boolean hasReference = consentInformation.c.c.get() != null;
				PrivacyOptionsRequirementStatus notRequired = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
				// Example: with no reference but status NOT_REQUIRED, this test fails and the next
				// branch posts code 2.
				if (!hasReference && consentInformation.a() != notRequired) {
					a0_2.a.post(new l_2(dismissHandler, 1));
					boolean infoUpdateCalled;
					// The flag f is read while holding the lock on d, so the read is ordered with
					// any writes that also synchronize on d.
					synchronized (consentInformation.d) {
						infoUpdateCalled = consentInformation.f;
					}
					// retry the consent info update unless one is already running
					if (infoUpdateCalled && !consentInformation.d()) {
						consentInformation.b(true);
						ConsentRequestParameters requestParameters = consentInformation.h;
						v4.c_2 updateSuccessListener = new v4.c_2(16, consentInformation);
						v5.c_2 updateFailureListener = new v5.c_2(14, consentInformation);
						k_2 loader = consentInformation.b;
						((Executor) loader.u).execute(new q_2(loader, this, requestParameters, updateSuccessListener, updateFailureListener));
					} else {
						Log.w("UserMessagingPlatform",
								"Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInformation.c()
								+ ", retryRequestIsInProgress=" + consentInformation.d());
					}
				} else if (consentInformation.a() == notRequired) {
					a0_2.a.post(new l_2(dismissHandler, 2));
				} else {
					// Reached only when a reference exists and the status is not NOT_REQUIRED.
					e4.k_2 consentForm = (e4.k_2) formManager.d.get();
					if (consentForm == null) {
						a0_2.a.post(new l_2(dismissHandler, 3));
					} else {
						consentForm.a(this, dismissHandler);
						// The preload task is queued on formManager.b only after the stored form
						// has been handed this activity.
						FormPreloadTask preloadTask = new FormPreloadTask(23, formManager);
						formManager.b.execute(preloadTask);
					}
				}
			}
		} else {
			AppSettings.logError("ConsentManagement", "PrivacyOptionsActivity.onCreate: invalid state, finishing");
			finish();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Only onComplete is cleared, so the next launch must set it again.
		onComplete = null;
	}

	@Override
	public final void onBackPressed() {
	}
}
