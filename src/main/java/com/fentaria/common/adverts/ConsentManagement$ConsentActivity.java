/*
 * Callers set consentForm and onComplete before starting this activity, which hands itself and a
 * mode-0 ConsentDismissHandler to the form, or finishes if either field is null.
 */
package com.fentaria.common.adverts;

import android.app.Activity;
import android.os.Bundle;

import callbacks.ConsentDismissHandler;

import e4.k_2;

import settings.AppSettings;

public class ConsentManagement$ConsentActivity extends Activity {

	public static Runnable onComplete;

	public static k_2 consentForm;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSettings.log("ConsentManagement", "ConsentActivity.onCreate");
		if (consentForm != null && onComplete != null)
			consentForm.a(this, new ConsentDismissHandler(this, 0));
		else {
			AppSettings.logError("ConsentManagement", "ConsentActivity.onCreate: invalid state, finishing");
			finish();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Both fields are cleared here, so each launch must set them again.
		consentForm = null;
		onComplete = null;
	}

	@Override
	public final void onBackPressed() {
	}
}
