/*
 * Runs one of three jobs when called, chosen by kind, and returns its result. The payload's
 * runtime type must match the kind, or the cast inside call throws ClassCastException.
 */
package app.ads2;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.v5_2;
import com.google.android.gms.internal.ads.w5_2;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.measurement.i6_2;

import app.measurement.MeasurementService;
import app.services.SessionConfig;

import java.util.concurrent.Callable;

public final class CallableDispatcher implements Callable {
	public final int kind;
	public final Object payload;

	public CallableDispatcher(final int kind, final Object payload) {
		this.kind = kind;
		this.payload = payload;
	}
	@Override
	public final Object call() {
		final var svc = payload;
		// Kind 1 expects a Uri and kind 2 a SessionConfig. Every other kind, 0 included, falls to
		// the default and expects a MeasurementService.
		return switch (kind) {
			case 1 -> PermissionUtil.loadFromUri((Uri) svc);
			case 2 -> {
				final var session = (SessionConfig) svc;
				final var name = session.info.name;
				final Context context = session.context;
				v5_2.p(context, false);
				final var loader = new w5_2(context, name, false);
				yield new x5_2(loader);
			}
			default -> new i6_2(((MeasurementService) svc).backend);
		};
	}
}
