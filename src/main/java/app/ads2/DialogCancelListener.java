/*
 * Forwards any dialog cancel to the owner's handleCancel, whichever dialog was cancelled.
 */
package app.ads2;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	public final DialogOwner owner;

	public DialogCancelListener(final DialogOwner owner) {
		this.owner = owner;
	}
	@Override
	public final void onCancel(final DialogInterface dialog) {
		owner.handleCancel();
	}
}
