package app.appslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.v0_2;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import java.util.concurrent.atomic.AtomicReference;

import contract.LaunchIntentContract;
import framework.ModelProvider;
import loader.LoaderModel;
import util.Globals;
import util.ViewLookup;
import views.DialogBinding;

public class LoaderFragment extends Fragment {
    public static final int NONE;

    public DialogBinding binding;
    public LoaderModel viewModel;
    public final androidx.activity.result.e_2 settingsLauncher;

    static {
        NONE = 0;
    }

    /**
     * Registration has to happen during construction. The check below throws, with the rule in its
     * message, once the fragment is past creation.
     */
    public LoaderFragment() {
        // Register the launcher for the usage access settings
        LaunchIntentContract contract = new LaunchIntentContract();
        ResultObserver callback = new ResultObserver(this, 4);
        androidx.fragment.app.p_2 registryProvider = new androidx.fragment.app.p_2(this);
        if (q > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        androidx.fragment.app.q_2 listener = new androidx.fragment.app.q_2(this, registryProvider, reference, contract, callback);
        // Register now if already attached, otherwise once attached
        if (q >= 0) {
            listener.a();
        } else {
            j0.add(listener);
        }
        // The launcher shares reference and contract with the listener registered above, so both
        // refer to the same registration.
        settingsLauncher = new androidx.activity.result.e_2(this, reference, contract, 2);
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        Globals.info("LoaderView", "onCreateView");
        // The inflater is created once and cached for later calls.
        LayoutInflater layoutInflater = a0;
        if (layoutInflater == null) {
            layoutInflater = w(null);
            a0 = layoutInflater;
        }
        // Inflated with no parent and not attached, so container is ignored.
        View view = layoutInflater.inflate(R.layout.activity_loader, null, false);
        // id follows the view being looked up, so the exception names the first view that is
        // missing.
        int id = R.id.copyright;
        TextView copyright = (TextView) ViewLookup.findChild(view, R.id.copyright);
        if (copyright != null) {
            id = R.id.logo_layout;
            FrameLayout logoLayout = (FrameLayout) ViewLookup.findChild(view, R.id.logo_layout);
            if (logoLayout != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewLookup.findChild(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.progressSpinner;
                    ProgressBar progressSpinner = (ProgressBar) ViewLookup.findChild(view, R.id.progressSpinner);
                    if (progressSpinner != null) {
                        binding = new DialogBinding((ConstraintLayout) view, copyright, logoLayout, progressBar, progressSpinner, 0);
                        // Only reached once all four views exist, so binding is never left partly
                        // built.
                        viewModel = (LoaderModel) new ModelProvider((v0_2) this).get(LoaderModel.class);
                        return binding.getRoot();
                    }
                }
            }
        }
        // A layout without one of the required views fails at once instead of later when a view is
        // used.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void C(View view, Bundle savedInstanceState) {
        Globals.info("LoaderView", "OnViewCreated");
        // Animate the logo - only on creation, not re-creation
        if (savedInstanceState == null) {
            // Fade-in: the layout's own alpha is kept as the target, set to 0, then animated back
            // over 1000 ms.
            float logoAlpha = ((FrameLayout) binding.logoLayout).getAlpha();
            ((FrameLayout) binding.logoLayout).setAlpha(0.0F);
            ((FrameLayout) binding.logoLayout).animate().alpha(logoAlpha).setDuration(1000L);
        }
        // No ads while loading
        MainActivity.instance.setBannerVisible(false);
        // Posted after 1000 ms, the same length as the logo fade.
        binding.getRoot().postDelayed(new androidx.activity.b_2(11, this), 1000L);
        // Observe the loading state
        viewModel.loadingState.d(o(), new ResultObserver(this, 0));
        // Each observer gets its own ResultObserver type, 0 to 3. Type 4 is already used by the
        // settings callback in the constructor.
        viewModel.dataState.d(o(), new ResultObserver(this, 1));
        viewModel.readyFlag.d(o(), new ResultObserver(this, 2));
        viewModel.permissionState.d(o(), new ResultObserver(this, 3));
    }
}
