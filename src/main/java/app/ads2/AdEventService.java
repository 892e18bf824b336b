/*
 * Binder interface with two calls: notify an event, or validate a request by key and value.
 */
package app.ads2;

import android.os.IInterface;

import app.wrapper.WrappedObject;

public interface AdEventService extends IInterface {

	void notifyEvent(WrappedObject wrapper);

	boolean validateRequest(WrappedObject wrapper, String key, String value);
}
