/*
 * Shows the loading screen. It inflates the loader layout, binds four required views by hand,
 * fades the logo in on first creation, hides the banner and posts AppTask 11 one second later. The
 * shared LoaderModel's progress maximum, progress, ready flag and permission state each go to a
 * ResultObserver with index 0 to 3, and index 4 receives the usage-access settings result.
 * onCreateView must run before onViewCreated because it sets binding and viewModel.
 */
package app.appslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBindings;
import loader.LoaderModel;
import settings.AppSettings;
import databinding.DialogBinding;
import app.common.AppTask;

public class LoaderFragment extends Fragment {
    public DialogBinding binding;
    public LoaderModel viewModel;
    /**
     * SettingsClickListener type 0 opens the usage-access settings screen through this launcher.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Registration has to happen during construction: registerForActivityResult throws, with the rule
     * in its message, once the fragment is past creation.
     */
    public LoaderFragment() {
        // Register the launcher for the usage access settings
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ResultObserver callback = new ResultObserver(this, 4);
        settingsLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppSettings.log("LoaderView", "onCreateView");
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so the container passed in is unused; the returned root becomes
        // the binding root.
        View view = layoutInflater.inflate(R.layout.activity_loader, null, false);
        int id = R.id.copyright;
        TextView copyright = (TextView) ViewBindings.findChildViewById(view, R.id.copyright);
        if (copyright != null) {
            id = R.id.logo_layout;
            FrameLayout logoLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.logo_layout);
            if (logoLayout != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.progressSpinner;
                    ProgressBar progressSpinner = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressSpinner);
                    if (progressSpinner != null) {
                        binding = new DialogBinding((ConstraintLayout) view, copyright, logoLayout, progressBar, progressSpinner, 0);
                        // Scoping the model to this fragment keeps it across configuration
                        // changes, so progress already posted is not lost.
                        viewModel = new ViewModelProvider(this).get(LoaderModel.class);
                        return binding.getRoot();
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppSettings.log("LoaderView", "OnViewCreated");
        // Animate the logo - only on creation, not re-creation
        if (savedInstanceState == null) {
            // The layout's own alpha is captured, the logo is set to 0, and it animates back to
            // that value over 1000 ms. A restored view keeps its alpha and is not faded.
            float logoAlpha = binding.logoLayout.getAlpha();
            binding.logoLayout.setAlpha(0.0F);
            binding.logoLayout.animate().alpha(logoAlpha).setDuration(1000L);
        }
        // No ads while loading
        MainActivity.instance.setBannerVisible(false);
        // The task runs on the UI thread once a second has passed.
        binding.getRoot().postDelayed(new AppTask(11, this), 1000L);
        // Observe the loading state
        viewModel.progressMax.observe(getViewLifecycleOwner(), new ResultObserver(this, 0));
        viewModel.progress.observe(getViewLifecycleOwner(), new ResultObserver(this, 1));
        viewModel.readyFlag.observe(getViewLifecycleOwner(), new ResultObserver(this, 2));
        viewModel.permissionState.observe(getViewLifecycleOwner(), new ResultObserver(this, 3));
    }
}
