/*
 * Carries the dialog so that a loaded rewarded ad can dismiss it before showing (AppTask kind 6);
 * kind is not kept.
 */
package app.ads;

import android.content.DialogInterface;

/**
 * Rewarded ad target; holds the credits dialog the request was made from.
 */
public final class RewardedAdHost {

    public final DialogInterface dialog;

    public RewardedAdHost(int kind, DialogInterface dialog) {
        this.dialog = dialog;
    }
}
