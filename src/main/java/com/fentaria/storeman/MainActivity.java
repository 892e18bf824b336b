/*
 * The single-screen activity that hosts the fragments, the banner frame, an exit prompt and a
 * progress spinner, and links them to consent and ad state. onCreate binds the views, starts a
 * shared worker thread and either adds a LoaderFragment or restores dialogs and reloads the
 * banner. Static helpers reach the live activity through the static instance, so they depend on
 * onCreate having set binding and viewModel. onPause and onResume pause and resume the banner and
 * add up time spent away, which can lead to an interstitial path. onBackPressed walks fragments,
 * then the back stack, then the exit prompt before finishing.
 */
package com.fentaria.storeman;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fentaria.common.adverts.BannerFrame;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.zi;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.gms.ads.BaseAdView;

import dialogs.DialogProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.ads.BannerAdManager;
import app.ads.ConsentViewModel;
import app.ads.TaskRunner;
import app.ads.AdHost;
import app.ads.AdContext;
import app.ads.Credits;
import app.ads.AdTask;

import app.appslist.DelayedAction;
import app.appslist.AppsDataRepository;
import app.appslist.AppEntry;
import app.appslist.LoaderFragment;

import util.ConsentComponents;
import util.ConsentProvider;
import util.ConsentStore;
import settings.AppSettings;

import adlog.AdLogger;

import databinding.DialogBinding;

import java.util.List;
import java.util.concurrent.Executor;

import app.widget.AdHolder;

import tasks.ConsentLoader;

import listeners.ViewModelCallback;

import jobs.ConsentUpdateTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Static, so it outlives a recreated activity; onCreate reuses it while alive and onDestroy
	 * quits it only when the activity is finishing.
	 */
	public static HandlerThread workerThread;
	/**
	 * Set in the constructor, so it points at the most recently constructed activity, which the
	 * static helpers below use without a null check.
	 */
	public static MainActivity instance;

	/**
	 * Static flag that is true once any MainActivity in this process has run onCreate.
	 */
	public static boolean launched=false;

	public DialogBinding binding = null;
	public ConsentViewModel viewModel;

	public final AdHost consentHost =
		new AdHost(28, null);

	public AdContext exitPrompt = null;
	
	/**
	 * Assigned before onCreate, so the static helpers must not run until binding has been set
	 * there.
	 */
	public MainActivity() {
		instance = this;
	}	
	
	public static void hideProgress() {
		if(instance.isFinishing()) return;
		
		instance.binding.progressSpinner.setVisibility(View.GONE);
	}

	/**
	 * The action runs 250 ms after the spinner is shown. If the activity is finishing, neither the
	 * spinner nor the action is touched.
	 */
	public static void showProgressThen(final Runnable action) {
		if(instance.isFinishing()) return;
		
		instance.binding.progressSpinner.setVisibility(View.VISIBLE);
		instance.binding.progressSpinner.bringToFront();
		instance.binding.progressSpinner.postDelayed(action, 250);
	}

	/**
	 * Builds default consent parameters, marks the store as update-requested, and runs a
	 * ConsentUpdateTask on the loader's executor. TaskRunner handles success and ViewModelCallback
	 * handles errors, both tied to consentHost. When the store already allows ad requests,
	 * onConsentComplete is called at once rather than waiting for the update.
	 */
	public static void requestConsentUpdate() {
		MainActivity activity = instance;
		ConsentViewModel model = activity.viewModel;
		AdHost consentHost = activity.consentHost;
		ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
		ConsentRequestParameters params = new ConsentRequestParameters(builder);
		ConsentStore store = (ConsentStore) ((ConsentProvider) ConsentComponents.get(activity).consentProvider).provide();
		TaskRunner onUpdated = new TaskRunner(model, store, consentHost, 1);
		ViewModelCallback onError = new ViewModelCallback(model, 1, consentHost);
		//Mark the update as requested
		synchronized (store.lock) {
			// The flag is written under store.lock so other code holding that lock sees a
			// consistent value.
			store.updateRequested = true;
		}
		store.requestParams = params;
		ConsentLoader loader = store.loader;
		ConsentUpdateTask task = new ConsentUpdateTask(loader, activity, params, onUpdated, onError);
		((Executor) loader.executor).execute(task);
		//Start ads straight away if they are already allowed
		if (store.canRequestAds())
			model.onConsentComplete(consentHost);
	}

	@Override
	public final void onBackPressed() {
		if(isFinishing()) {
			super.onBackPressed();
			return;
		}
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// With no fragments, or a LoaderFragment on top, back simply finishes the activity.
		if (fragments.isEmpty() || fragments.get(fragments.size() - 1) instanceof LoaderFragment) {
			finish();
		} else {
			//Is back stack empty?
			int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
			// A pending back stack entry is popped first, and the spinner is hidden in case it was
			// left showing.
			if(backStackCount > 0) {
				//Pop back stack
				try {
					getSupportFragmentManager().popBackStackImmediate();
					hideProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
			//Show the exit prompt unless it is already showing
			} else if (exitPrompt != null && exitPrompt.pendingHide == null) {
				((View) exitPrompt.view).bringToFront();
				((View) exitPrompt.view).setVisibility(View.VISIBLE);
				((View) exitPrompt.view).animate().alpha(1.0f);
				//Hide the prompt again after its delay
				AdTask hidePrompt = new AdTask(10, exitPrompt);
				// While pendingHide is non-null, a further back press fails the condition above
				// and falls to the last branch, which clears ads and finishes.
				exitPrompt.pendingHide = hidePrompt;
				((View) exitPrompt.view).postDelayed(hidePrompt, exitPrompt.delay);
			} else {
				//Clear ads if we are trying to leave
				BannerAdManager bannerAds = Credits.bannerAds;
                if (bannerAds != null)
                    bannerAds.cancelBannerAd();
                AdHolder interstitial = Credits.interstitial;
                if (interstitial != null)
                    interstitial.cancelAd();
                finish();
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		AppSettings.log("MainActivity","onCreate");
		//Only allow no saved-state if main activity was not already launched
		if(!launched) {
			launched = true;
			savedInstanceState = null;
		}
		
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
		//Look up the required views, remembering which one is missing
		int missingId = R.id.adBanner;
		// Each lookup sets missingId to the next view before checking it. For example, if adBanner
		// and exitPrompt are found but fragment_view is not, the exception below names
		// fragment_view.
		BannerFrame frame = (BannerFrame) ViewBindings.findChildViewById(root, R.id.adBanner);
		if (frame != null) {
			missingId = R.id.exitPrompt;
			TextView promptView = (TextView) ViewBindings.findChildViewById(root, R.id.exitPrompt);
			if (promptView != null) {
				missingId = R.id.fragment_view;
				FrameLayout fragmentView = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fragment_view);
				if (fragmentView != null) {
					ProgressBar progressSpinner = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressSpinner);
					if (progressSpinner != null) {
						binding = new DialogBinding((RelativeLayout) root, frame, promptView, fragmentView, progressSpinner);
						viewModel = new ViewModelProvider(this).get(ConsentViewModel.class);
						// The content view is binding.root, the inflated RelativeLayout.
						setContentView(binding.root);
						exitPrompt = new AdContext(binding.promptView);

						//Start the worker thread here
						if(workerThread == null || !workerThread.isAlive()) {
							// A dead or missing thread is replaced. A live one, left from a
							// recreation that did not finish the activity, is kept.
							workerThread = new HandlerThread("Worker");
							workerThread.start();
						}

						// A null state means a first launch in this process (see above), so
						// fragments are created. Otherwise fragments come back from saved state,
						// and the banner frame, which is new, must be wired up again.
						if(savedInstanceState == null) {
							FragmentManager manager = getSupportFragmentManager();
							FragmentTransaction transaction = manager.beginTransaction();
							transaction.replace(R.id.fragment_view, new LoaderFragment());
							transaction.commit();
						
						} else {
							//Restore DialogProvider
							DialogProvider.restore();
							//Load new banner ad
							loadBannerAd();
						}
						
						//Observe the ConsentState instance
						viewModel.consentState.observe(this,
								new TaskRunner(viewModel, this, consentHost, 0));
						return;
					}
					// Reached only when every view except progressSpinner was found.
					missingId = R.id.progressSpinner;
				}
			}
		}
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		//Cancel loading and clear icons
		AppsDataRepository repo=AppsDataRepository.instance;
		// Holding the apps list's lock stops the list from changing during the loop. Null entries
		// are skipped.
		synchronized(repo.apps) {
			repo.cancelled = true;
			for (AppEntry info : repo.apps)
				if (info != null) {
					info.icon = null;
				}
		}
	}

	// From API 34 the platform calls onTrimMemory, not onLowMemory: leaving the app
	// (BACKGROUND and above) runs the low-memory handler.
	@Override
	public final void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (level >= TRIM_MEMORY_BACKGROUND)
			onLowMemory();
	}

	@Override
	public final void onDestroy() {
		AppSettings.log("MainActivity","OnDestroy");
		DialogProvider.release();

		// quitSafely needs API 18. It is called only when the activity is really finishing, so
		// recreations keep the worker thread.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.isFinishing())
			workerThread.quitSafely();

		// A RuntimeException from the superclass teardown is printed, not rethrown.
		try {
			super.onDestroy();
		} catch(RuntimeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onPause() {
		AppSettings.log("MainActivity","OnPause");
		super.onPause();
		Credits.notePaused(false);
		
	}

	@Override
	public final void onResume() {
		AppSettings.log("MainActivity","OnResume");
		super.onResume();
		// Hides any spinner left visible by showProgressThen before the activity paused.
		hideProgress();
		
		AppSettings.log("Credits", "noteResumed");
        Credits.paused = false;
        //Resume banner ad if using ads
		BannerAdManager bannerAds = Credits.bannerAds;
		if (bannerAds != null) {
			AppSettings.log("AdvertsGoogle", "resumeBannerAd");
			//Get BannerFrame
			BannerFrame bannerFrame = bannerAds.bannerFrame;
			//Check Frame isn't null
			if (bannerFrame != null) {
				//Resume current banner ad if it isn't null
				BaseAdView adView = bannerFrame.getCurrentAdView();
				// A RemoteException from the backend call is logged, and the rest of resume still
				// runs.
				if (adView != null) {
					mk internalView = adView.internalView;
					zi backend = internalView.i;
					if (backend != null) {
						try {
							backend.G();
						} catch (RemoteException e) {
							AdLogger.logFailure("#007 Could not call remote method.", e);
						}
					}

					//Record when we resumed
					bannerAds.pausedAt = System.currentTimeMillis();
					//We can only reload ad here if we had loaded one previously
					if(bannerAds.loadedAt > 0 && bannerAds.paused) {
						// Only when an ad was loaded before and the manager was paused.
						long timeSinceLoad = System.currentTimeMillis() - bannerAds.loadedAt;
						//Reload immediately if it's been loaded for more than an hour
						Runnable refreshRunnable = bannerAds.refreshRunnable;
						AdContext adHost = bannerAds.adHost;
						// More than 3600000 ms (one hour) since load means the refresh is posted
						// with no delay.
						if (timeSinceLoad > 3600000L) {

							((Handler) adHost.view).post(refreshRunnable);
							
						} else { //Otherwise reload once the refresh delay has passed
							long refreshTime = bannerAds.refreshDelay;
							// A refreshDelay of -1 schedules nothing. Otherwise the wait is the
							// delay minus the time already visible: 60000 - 45000 = 15000 ms.
							if (refreshTime != -1) {
								long timeLeft = refreshTime - bannerAds.visibleDuration;
								((Handler) adHost.view).postDelayed(refreshRunnable, timeLeft);
							}
						}
					}
				}
				//Unpause ad
				bannerAds.paused = false;
			}
		}

		
		//Add up time since the ad was paused
		if(Credits.pausedAt != 0)
			if(AppSettings.data.getInt("numCredits", 0) < 1) {
				// Only when the stored numCredits is below 1, which includes the unset default of
				// 0. pausedAt is reset to 0, so the same interval is not counted twice. With 20000
				// ms stored and 15000 ms more now, timeAway becomes 35000, which meets the 30000
				// threshold. If adHost, interstitial and its adState are all set, DelayedAction(0)
				// then runs 250 ms after the spinner shows.
				Credits.timeAway = Credits.timeAway +
						(System.currentTimeMillis() - Credits.pausedAt);
				Credits.pausedAt = 0;
				//Show ad if it has been half a minute
				if (Credits.adHost != null)
					if(Credits.interstitial != null &&
							Credits.interstitial.adState != null &&
							Credits.timeAway >= 30000)
						showProgressThen(new DelayedAction(0));
			}
		
	}

	/**
	 * Does nothing until ads have started and a banner manager exists.
	 */
	public final void loadBannerAd() {
		BannerFrame frame = binding.adFrame;
		if (Credits.adsStarted) { //Reload
			BannerAdManager bannerAds = Credits.bannerAds;
			if (bannerAds != null) {
				//Clear handlers for previous requests
				bannerAds.cancelBannerAd();
				//Reset index to 0
				bannerAds.rotator.index=0;
				// Points the manager at this activity's frame. After a recreation, the previous
				// frame belongs to the destroyed activity.
				bannerAds.bannerFrame = frame;
				AdContext adHost = bannerAds.adHost;
				frame.startRefreshing(
						instance, (Handler) adHost.view);
				((Handler) adHost.view).post(bannerAds.refreshRunnable);
				// The refresh has just been posted, so the banner is paused again if the app was
				// marked paused.
				if(Credits.paused)
					Credits.bannerAds.pauseBannerAd();
			}
		}
	}

	public final void setBannerVisible(boolean expanded) {
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)
				binding.adFrame.getLayoutParams();
		// Collapsing sets the height to 1 pixel rather than 0, so the frame stays in the layout.
		params.height=(expanded
				?RelativeLayout.LayoutParams.WRAP_CONTENT
				:1);
		binding.adFrame.setLayoutParams(params);
	}
}
