/*
 * Starts a rewarded ad when the dialog's watch button is pressed. The dialog switches to a waiting
 * state: the message is dimmed, the progress bar is shown over it, the watch button is hidden and
 * outside taps no longer cancel. An AdHolder is then built, and both the close button and the
 * dialog's cancel are routed to it, so either path cancels the same ad.
 */
package app.appslist;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import java.util.Objects;

import app.widget.AdHolder;
import app.ads.Credits;
import app.ads.RewardedAdHost;
import databinding.DialogBinding;

public final class RewardedAdClickListener implements View.OnClickListener {

    public final DialogBinding binding;
    public final Button watchButton;
    public final AlertDialog dialog;
    public final Button closeButton;
    public final MainActivity activity;

    public RewardedAdClickListener(DialogBinding binding, Button watchButton, AlertDialog dialog, Button closeButton, MainActivity activity) {
        this.binding = binding;
        this.watchButton = watchButton;
        this.dialog = dialog;
        this.closeButton = closeButton;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // At alpha 0.25 the message stays readable but faded behind the progress bar, which
        // bringToFront places above it in the dialog's layout.
        binding.message.setAlpha(0.25F);
        binding.progressBar.bringToFront();
        binding.progressBar.setVisibility(View.VISIBLE);
        watchButton.setVisibility(View.INVISIBLE);
        // An outside tap can no longer close the dialog while the ad loads; back and the close
        // button still go through the listeners set below.
        dialog.setCanceledOnTouchOutside(false);

        // requireNonNull throws if Credits.adHost is null, so this path relies on ad support being
        // present.
        AdHolder adHolder = new AdHolder(Objects.requireNonNull(Credits.adHost),
                R.array.ads_rewarded,
                new RewardedAdHost(11, dialog));
        // The close listener is set before requestAd, so the close button already refers to this
        // holder when the request starts.
        closeButton.setOnClickListener(new AdCloseClickListener(adHolder, dialog, activity));
        adHolder.requestAd();
        dialog.setOnCancelListener(new AdCancelListener(adHolder));
    }
}
