/*
 * At construction, resolves a string from source through the registry's utils and builds a jy
 * worker from it. On execute, it passes the stored payload to that worker's e_3.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.jy;

import app.services.ServiceRegistry;

public final class PendingTaskRunner extends TaskBase {
	public final jy worker;
	public final String payload;

	public PendingTaskRunner(final Context context, final String source, final String payload) {
		super();
		final var className = ServiceRegistry.instance.utils.resolveString(context, source);
		this.worker = new jy(className);
		this.payload = payload;
	}
	@Override
	public final void execute() {
		worker.e_3(payload);
	}
}
