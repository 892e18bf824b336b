/*
 * One class stores unrelated objects in seven untyped Object slots, and the constructor chosen
 * sets kind and decides what each slot holds: interstitial (1) and rewarded (2) ad loading, a
 * tooltip window (0), view references (3), dependency wiring (11), a filtering dependency
 * container (12), a stored value with queued writes (13), and builders for application state (15)
 * and installation entries (16), among others. Each method casts the slots to the types its own
 * kind uses, so a method called on a holder of another kind fails with a ClassCastException or
 * works on the wrong objects.
 */
package app.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import adlog.AdLogger;
import admob.AdRuntime;
import app.ads.AdRotator;
import app.ads.RewardedHolderCallback;
import app.ads.FullScreenCallback;
import app.ads.FormPreloadTask;
import app.ads.AdTask;
import app.ads.AdHost;
import app.ads.RewardedAdHost;
import app.ads.AdContext;
import app.consent.ConsentComponent;
import app.consent.FormSpec;
import app.consent.LazyProvider;
import app.common.AppTask;
import databinding.SpinnerRowBinding;
import callbacks.RunnableCallback;
import collection.SmallMap;
import settings.AppSettings;
import common.DelegateSource;
import common.DependencySource;
import common.DispatchSource;
import common.Memoizer;
import common.ServiceConfig;
import common.ServiceGraph;
import common.WorkSource;
import components.ComponentDefinition;
import components.ComponentRegistry;
import components.Dependency;
import components.DependencyContainer;
import components.GuardedPublisher;
import exec.SerialExecutor;
import factory.IndexedFactory;
import install.InstallationEntry;
import install.RegistrationStatus;
import keys.KeyValues;
import keys.MetadataStore;
import databinding.ListHeaderBinding;
import report.ApplicationState;
import report.Execution;
import report.ProcessDetails;
import state.SharedEntry;
import storage.StorageRoot;
import util.EntryList;
import work.WriteTask;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;
import com.google.android.gms.internal.ads.at0;
import com.google.android.gms.internal.ads.d70;
import com.google.android.gms.internal.ads.dg;
import com.google.android.gms.internal.ads.e30;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.hs0;
import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.ky;
import com.google.android.gms.internal.ads.lc0;
import com.google.android.gms.internal.ads.mh0;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.nw;
import com.google.android.gms.internal.ads.o20;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.pa0;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.r11;
import com.google.android.gms.internal.ads.r50;
import com.google.android.gms.internal.ads.t40;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.uv0;
import com.google.android.gms.internal.ads.xu0;
import com.google.android.gms.internal.ads.zi;
import com.google.android.gms.internal.ads.zv;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.events.Publisher;
import com.google.firebase.components.Qualified;
import com.google.firebase.components.DependencyException;
import com.google.android.ump.ConsentForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/* Holds the state of several unrelated roles; {@link #kind} tells which one the fields belong to. */
public final class AdHolder implements DependencyContainer, d70 {
	/**
	 * Set once by the constructor; cancelAd, requestAd and showAd branch on it, treating 1 as
	 * interstitial and every other value as rewarded.
	 */
	public int kind;
	
	/**
	 * The meaning of each slot depends on kind; for example service is the AdContext for kinds 1
	 * and 2, the ComponentRegistry for kind 12 and an AtomicMarkableReference for kind 13.
	 */
	public Object listener, service, callback, handler, context, view, adState;
	
	/**
	 * Only kinds 8 and 6 get starting objects here; any other value leaves all seven slots null.
	 */
	public AdHolder(int holderKind) {
		kind = holderKind;
		
		switch (holderKind) {
			case 8: {
				callback = new SmallMap();
				service = new SmallMap();
			} break;
			
			case 6: {
				adState = new com.google.android.gms.internal.ads.z0_2(2);
				listener = new lc0((Object) null);
				handler = Collections.emptyList();
				callback = r11.u;
				service = new com.google.android.gms.internal.ads.z0_2(5);
			} break;
		}
	}
	
	/**
	 * Interstitial ad holder.
	 */
	public AdHolder(AdContext adHost, Integer resId, AdHost adSource) {
		kind = 1;
		service = adHost;
		adState = null;
		listener = null;
		{
			// Both runnables are bound to this holder; requestAd posts callback, and cancelAd
			// removes both from the AdContext handler.
			handler = new AppTask(4, this);
			callback = new AdTask(13, this);
		}
		context = adSource;
		// A null resId makes the rotator use the test interstitial array resource; its
		// RunnableCallback also points back at this holder.
		view = new AdRotator(adHost,
				resId == null
					? R.array.test_ads_interstitial
					: resId.intValue(),
				new RunnableCallback(2, this));
	}
	
	/**
	 * Rewarded ad holder.
	 */
	public AdHolder(AdContext adHost, Integer resId, RewardedAdHost adSource) {
		kind = 2;
		service = adHost;
		adState = null;
		listener = null;
		{
			// Same layout as the interstitial holder, with task variants 5 and 14, the rewarded
			// test array as fallback and a RewardedHolderCallback for the rotator.
			handler = new AppTask(5, this);
			callback = new AdTask(14, this);
		}
		context = adSource;
		view = new AdRotator(adHost,
				resId == null
					? R.array.test_ads_rewarded
					: resId.intValue(),
				new RewardedHolderCallback(this));
	}
	
	public AdHolder(Context ctx, ky x, pe w, r50 y, String z, uv0 sx) {
		kind = 9;
		context = ctx;
		listener = x;
		view = w;
		adState = y;
		handler = z;
		callback = sx;
		// service captures whatever session.current() returns at construction time.
		service = AdRuntime.shared.session.current();
	}
	
	public AdHolder(ml source, WebView webView, String label, tw0 tracker) {
		kind = 10;
		adState = new ArrayList<>();
		listener = new HashMap<>();
		context = source;
		view = webView;
		service = tracker;
		callback = label;
		handler = "";
	}
	
	/**
	 * Wires the dependency graph; the delegate is bound last to break the cycle.
	 */
	public AdHolder(ServiceGraph graph, ServiceConfig config) {
		kind = 11;
		view = this;
		context = graph;
		DependencySource root = (DependencySource) graph.contextSource;
		// The memoized factory over the graph's context source is kept in adState, and this one
		// instance feeds WorkSource, DispatchSource and StorageRoot.
		DependencySource cached = (DependencySource) (adState = Memoizer.memoize(new IndexedFactory(15, root)));

		// config is checked only after adState has been set, so a null config throws with kind,
		// view, context and adState already assigned.
		if (config == null) {
			throw new NullPointerException("instance cannot be null");
		}

		androidx.fragment.app.l_2 configSource = (androidx.fragment.app.l_2) (listener = new androidx.fragment.app.l_2(config));

		// WorkSource receives this DelegateSource before the StorageRoot runner exists, because
		// the runner itself takes the DispatchSource built on WorkSource; the delegate is filled
		// in once the runner is made.
		DelegateSource delegate = new DelegateSource();
		handler = delegate;
		final ServiceGraph parent = (ServiceGraph) context;
		final DependencySource contextSource = (DependencySource) parent.contextSource;
		final DependencySource executor = (DependencySource) parent.executorSource;
		final WorkSource work = new WorkSource(contextSource,
				cached,
				(DependencySource) parent.clockSource,
				(DependencySource) parent.uptimeSource,
				delegate,
				executor);
		callback = work;
		DispatchSource dispatch = (DispatchSource) (service = new DispatchSource(cached, work));

		DependencySource runner = Memoizer.memoize(new StorageRoot(
				contextSource,
				(DependencySource) parent.backendSource,
				cached,
				executor,
				configSource,
				dispatch));
		// Binding a second time throws IllegalStateException, so each DelegateSource gets exactly
		// one target.
		if (delegate.delegate != null) {
			throw new IllegalStateException();
		}
		delegate.delegate = runner;
	}
	
	/**
	 * Restricts lookups to the dependencies the definition declares.
	 */
	public AdHolder(ComponentDefinition definition, ComponentRegistry registry) {
		kind = 12;
		HashSet directTypes = new HashSet<>();
		HashSet providerTypes = new HashSet<>();
		HashSet deferredTypes = new HashSet<>();
		HashSet setTypes = new HashSet<>();
		HashSet setProviderTypes = new HashSet<>();
		for (Dependency dependency : (Set<Dependency>) definition.dependencies) {
			// Sorting rule: injection 0 goes to setTypes or directTypes by isSet, 2 goes to
			// deferredTypes, and any other value to setProviderTypes or providerTypes; for example
			// injection 1 with isSet false lands in providerTypes, which getProvider checks.
			int injection = dependency.injection;
			Qualified type = dependency.qualified;
			if (injection == 0) {
				if (dependency.isSet()) {
					setTypes.add(type);
				} else {
					directTypes.add(type);
				}
			} else if (injection == 2) {
				deferredTypes.add(type);
			} else if (dependency.isSet()) {
				setProviderTypes.add(type);
			} else {
				providerTypes.add(type);
			}
		}
		Set published = definition.publishedEvents;
		// A component that publishes events may also look up Publisher directly.
		if (!published.isEmpty()) {
			directTypes.add(Qualified.unqualified(Publisher.class));
		}
		// The sets are wrapped read-only; get and getQualified check context, getProvider checks
		// view, getDeferred adState and getSet listener, while callback keeps the published events
		// for GuardedPublisher.
		context = Collections.unmodifiableSet(directTypes);
		view = Collections.unmodifiableSet(providerTypes);
		adState = Collections.unmodifiableSet(deferredTypes);
		listener = Collections.unmodifiableSet(setTypes);
		handler = Collections.unmodifiableSet(setProviderTypes);
		callback = published;
		// Every lookup that passes its check is delegated to this registry.
		service = registry;
	}
	
	public AdHolder(LinearLayout root, View separator, RecyclerView list, Toolbar toolbar, SpinnerRowBinding header, ListHeaderBinding content, TextView title) {
		kind = 3;
		context = root;
		view = separator;
		listener = list;
		handler = toolbar;
		callback = header;
		service = content;
		adState = title;
	}
	
	/**
	 * Consent form provider: handler hands out a new consent form.
	 */
	public AdHolder(ConsentComponent component, FormSpec spec) {
		kind = 17;
		// handler holds a ConsentForm constructor reference cast to LazyProvider; the component
		// and spec arguments are not stored.
		handler = (LazyProvider) ConsentForm::new;
	}
	
	/**
	 * Tooltip window setup.
	 */
	public AdHolder(Context ctx) {
		kind = 0;
		// listener holds the window layout parameters filled in below; the Rect in handler and the
		// two-element int arrays in callback and service start empty.
		listener = new WindowManager.LayoutParams();
		handler = new Rect();
		callback = new int[2];
		service = new int[2];

		context = ctx;
		// Inflating with a null parent means the root's XML layout parameters are not applied; the
		// window size comes from the width and height set on listener.
		view = LayoutInflater.from(ctx).inflate(R.layout.abc_tooltip, null);

		// The flags keep the tooltip from taking focus or touches.
		adState = (TextView) ((View) view).findViewById(R.id.message);
		((WindowManager.LayoutParams) listener).setTitle(AdHolder.class.getSimpleName());
		((WindowManager.LayoutParams) listener).packageName = ((Context) context).getPackageName();
		((WindowManager.LayoutParams) listener).type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		((WindowManager.LayoutParams) listener).width = WindowManager.LayoutParams.WRAP_CONTENT;
		((WindowManager.LayoutParams) listener).height = WindowManager.LayoutParams.WRAP_CONTENT;
		((WindowManager.LayoutParams) listener).format = PixelFormat.TRANSLUCENT;
		((WindowManager.LayoutParams) listener).windowAnimations = R.style.Animation_AppCompat_Tooltip;
		((WindowManager.LayoutParams) listener).flags =
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
	}
	
	public AdHolder(String name, StorageRoot root, SerialExecutor executor) {
		kind = 13;
		// Both SharedEntry objects get this holder; triggerCallback uses the one in handler (flag
		// true) and reaches the executor in view through entry.owner.
		listener = new SharedEntry(this, false);
		handler = new SharedEntry(this, true);
		callback = new EntryList(0);
		service = new AtomicMarkableReference<>(null, false);
		adState = name;
		context = new MetadataStore(root);
		view = executor;
	}
	
	public AdHolder(ApplicationState state, int unused) {
		kind = 15;
		// Copies the fields into the same slots buildApplicationState reads, so building right
		// away yields the same seven values.
		context = state.execution;
		view = state.customAttributes;
		adState = state.internalKeys;
		listener = state.background;
		handler = state.currentProcess;
		callback = state.appProcesses;
		service = state.uiOrientation;
	}
	
	public AdHolder(ApplicationState state) {
		// Delegates with a dummy int, keeping kind 15.
		this(state, 0);
	}
	
	public AdHolder(InstallationEntry entry) {
		kind = 16;
		// Copies the fields into the slots buildInstallationEntry reads, in the same order.
		context = entry.installationId;
		view = entry.registrationStatus;
		adState = entry.authToken;
		listener = entry.refreshToken;
		handler = entry.expiresInSecs;
		callback = entry.tokenCreationEpochInSecs;
		service = entry.errorMessage;
	}
	
	public AdHolder(InstallationEntry entry, int unused) {
		this(entry);
	}
	
	public static final void saveLastSuccessfulRequestTime(SQLiteDatabase database, ArrayList signals) {
		// Finds the largest u() among signals whose L() is 2; for example (L 2, u 5), (L 1, u 9),
		// (L 2, u 7) gives 7, since the u 9 element is skipped.
		long v = 0;
		final int count = signals.size();
		for (int i = 0; i < count; i++) {
			dg signal = (dg) signals.get(i);
			if (signal.L() == 2 && signal.u() > v) {
				v = signal.u();
			}
		}

		// With no qualifying signal, or none above 0, v stays 0 and the table is left untouched.
		if (v != 0) {
			ContentValues values = new ContentValues();
			values.put("value", Long.valueOf(v));
			// Only the row whose statistic_name is last_successful_request_time is updated; no row
			// is inserted if it is absent.
			database.update("offline_signal_statistics", values, "statistic_name = '".concat("last_successful_request_time").concat("'"), null);
		}
	}
	
	public AdHolder(e30 e) {
		kind = 7;
		context = e;
	}
	
	/**
	 * Builds the application state, failing when a required property is missing.
	 */
	public final ApplicationState buildApplicationState() {
		String missing = "";
		// Only execution and uiOrientation are required; the other five may be null. Example: both
		// null gives "Missing required properties: execution uiOrientation".
		if (((Execution) context) == null) {
			missing += " execution";
		}
		if (((Integer) service) == null) {
			missing += " uiOrientation";
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:" + missing);
		}
		return new ApplicationState((Execution) context, (List) view, (List) adState, (Boolean) listener, (ProcessDetails) handler, (List) callback, (Integer) service);
	}
	
	/**
	 * Builds the installation entry, failing when a required property is missing.
	 */
	public final InstallationEntry buildInstallationEntry() {
		String missing = "";
		// registrationStatus, expiresInSecs and tokenCreationEpochInSecs are required, while the
		// four string fields may be null; for example only the first two missing gives "Missing
		// required properties: registrationStatus expiresInSecs".
		if (((RegistrationStatus) view) == null) {
			missing += " registrationStatus";
		}
		if (((Long) handler) == null) {
			missing += " expiresInSecs";
		}
		if (((Long) callback) == null) {
			missing = FormPreloadTask.concat(missing, " tokenCreationEpochInSecs");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:" + missing);
		}
		return new InstallationEntry((String) context, (RegistrationStatus) view, (String) adState, (String) listener, (Long) handler, (Long) callback, (String) service);
	}
	
	/**
	 * Cancels the pending interstitial or rewarded ad.
	 */
	public final void cancelAd() {
		// Both branches do the same work apart from the log text; any kind other than 1 takes the
		// rewarded branch.
		switch (kind) {
		case 1:
			{
			AppSettings.logDebug("AdvertsGoogle", "cancelInterstitialAd");
			// adState is cleared first so a later showAd finds nothing, then the rotator retry and
			// both pending runnables are removed so neither runs after the cancel.
			adState = null;
			((AdRotator) view).cancelRetry();
			((Handler) ((AdContext) service).handler).removeCallbacks((Runnable) callback);
			((Handler) ((AdContext) service).handler).removeCallbacks((Runnable) handler);
			listener = null;
			}
			break;
		default:
			{
			AppSettings.logDebug("AdvertsGoogle", "cancelRewardedAd");
			adState = null;
			((AdRotator) view).cancelRetry();
			((Handler) ((AdContext) service).handler).removeCallbacks((Runnable) callback);
			((Handler) ((AdContext) service).handler).removeCallbacks((Runnable) handler);
			listener = null;
			}
		}
	}
	
	/**
	 * Clears the loaded ad and posts {@link #callback} to the ad handler.
	 */
	public final void requestAd() {
		// Clearing adState means showAd does nothing until something stores a new ad; callback is
		// posted, so it runs later on the handler's thread, not inside this call.
		switch (kind) {
		case 1:
			{
			adState = null;
			((Handler) ((AdContext) service).handler).post((Runnable) callback);
			}
			break;
		default:
			{
			adState = null;
			((Handler) ((AdContext) service).handler).post((Runnable) callback);
			}
		}
	}
	
	/**
	 * Shows the loaded interstitial or rewarded ad.
	 */
	public final void showAd(MainActivity activity) {
		switch (kind) {
		case 1:
			{
			// A null adState, whether nothing was stored or requestAd or cancelAd cleared it,
			// makes showAd do nothing.
			InterstitialAd loaded = (InterstitialAd) adState;

			if (loaded != null) {
				FullScreenCallback contentCallback = new FullScreenCallback(0, this);
				jq interstitial = (jq) loaded;
				try {
					// Each remote call is skipped when c is null, and a RemoteException is only
					// logged, so it never reaches the caller; the content callback is passed
					// before the show call with the wrapped activity.
					zi remote = interstitial.c;
					if (remote != null) {
						remote.w1(new ii(contentCallback));
					}
				} catch (RemoteException e) {
					AdLogger.logFailure("#007 Could not call remote method.", e);
				}
				jq shown = (jq) adState;
				// A null activity only logs a warning; the show still goes ahead with a wrapped
				// null.
				if (activity == null) {
					AdLogger.logWarning("The activity for show is null, will proceed with show using the context provided when loading the ad.");
				}
				try {
					zi remote = shown.c;
					if (remote != null) {
						remote.j2(ObjectWrapper.wrap(activity));
					}
				} catch (RemoteException e) {
					AdLogger.logFailure("#007 Could not call remote method.", e);
				}
			}
			}
			break;
		default:
			{
			// Rewarded path: both callbacks are placed on the relay d before b3 and A2 are called,
			// and a null b skips the show without any log.
			jw rewarded = (jw) adState;
			
			if (rewarded != null) {
				FullScreenCallback contentCallback = new FullScreenCallback(1, this);
				nw relay = rewarded.d;
				relay.q = contentCallback;
				relay.r = new RewardedHolderCallback(this);
				if (activity == null) {
					AdLogger.logWarning("The activity for show is null, will proceed with show using the context provided when loading the ad.");
				}
				zv remote = rewarded.b;
				if (remote != null) {
					try {
						remote.b3(relay);
						remote.A2(ObjectWrapper.wrap(activity));
					} catch (RemoteException e) {
						AdLogger.logFailure("#007 Could not call remote method.", e);
					}
				}
			}
			}
		}
	}
		
	@Override
	public o20 b() {
		// Four slots go through xu0.q0 with their expected classes before building; callback and
		// service, set by d and f, are passed on without that step.
		xu0.q0((pa0) view, pa0.class);
		xu0.q0((f70) adState, f70.class);
		xu0.q0((lc0) listener, lc0.class);
		xu0.q0((t40) handler, t40.class);
		return new o20((e30) context, (t40) handler, (lc0) listener, new mh0(7), new or(), (pa0) view, (f70) adState, (at0) callback, (hs0) service);
	}
	
	/**
	 * Stores the value and, if it changed, queues one write unless a write is already pending.
	 */
	public final void triggerCallback(String value) {
		// Under the entry's lock, a put that reports no change returns with nothing queued;
		// otherwise the reference is re-marked true with the same values, flagging them as
		// changed.
		final SharedEntry entry = (SharedEntry) handler;
		boolean shouldSubmit;
		synchronized (entry) {
			if (!((KeyValues) ((AtomicMarkableReference) entry.current).getReference()).put(value)) {
				return;
			}
			AtomicMarkableReference currentRef = (AtomicMarkableReference) entry.current;
			KeyValues values = (KeyValues) currentRef.getReference();
			shouldSubmit = true;
			currentRef.set(values, true);
		}

		// The new WriteTask is installed only when pendingWrite is null; if a task is already
		// pending this one is dropped, so two quick changes queue one task and the second only
		// updates the values. The loop repeats only when the swap fails but the slot reads null
		// again.
		final WriteTask writeTask = new WriteTask(2, entry);
		AtomicReference pending = (AtomicReference) entry.pendingWrite;
		while (!pending.compareAndSet(null, writeTask)) {
			if (pending.get() != null) {
				shouldSubmit = false;
				break;
			}
		}
		if (shouldSubmit) {
			((SerialExecutor) ((AdHolder) entry.owner).view).submit(writeTask);
		}
	}
	
	public final void setRegistrationStatus(RegistrationStatus status) {
		// Rejecting null here means buildInstallationEntry's registrationStatus check fails only
		// when the slot was never given a status.
		if (status == null) {
			throw new NullPointerException("Null registrationStatus");
		}
		view = status;
	}
	
	@Override
	public Provider providerOf(Class contextInterface) {
		// Goes through getProvider, so the class must be declared as a Provider dependency.
		return getProvider(Qualified.unqualified(contextInterface));
	}
	
	@Override
	public d70 d(at0 value) {
		// d and f fill callback and service for b and return this so calls can chain.
		callback = value;
		return this;
	}
	
	@Override
	public d70 f(hs0 value) {
		service = value;
		return this;
	}
	
	@Override
	public Object get(Class type) {
		// Only types declared as direct, or Publisher when events are published, pass;
		// Publisher requests return a GuardedPublisher instead of the instance.
		if (!((Set) context).contains(Qualified.unqualified(type))) {
			throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", type));
		} else {
			// The registry is queried only after the declared-type check passes.
			final Object instance = ((DependencyContainer) service).get(type);
			if (type.equals(Publisher.class)) {
				Publisher publisher = (Publisher) instance;
				return new GuardedPublisher((Set) callback, publisher);
			} else {
				return instance;
			}
		}
	}
	
	public final Deferred getDeferredProvider(Class type) {
		// Checked against the deferred types kept in adState.
		return getDeferred(Qualified.unqualified(type));
	}
	
	@Override
	public Object getQualified(Qualified qualified) {
		if (!((Set) context).contains(qualified)) {
			throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", qualified));
		} else {
			// Unlike get, the registry's result is returned as is, with no GuardedPublisher
			// wrapping.
			return ((DependencyContainer) service).getQualified(qualified);
		}
	}
	
	public final Set getDependencyProvider(Class type) {
		// Checked against the set types kept in listener.
		return getSet(Qualified.unqualified(type));
	}
	
	@Override
	public Deferred getDeferred(Qualified qualified) {
		if (!((Set) adState).contains(qualified)) {
			throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", qualified));
		} else {
			return ((DependencyContainer) service).getDeferred(qualified);
		}
	}
	
	@Override
	public Provider getProvider(Qualified qualified) {
		if (!((Set) view).contains(qualified)) {
			throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", qualified));
		} else {
			return ((DependencyContainer) service).getProvider(qualified);
		}
	}
	
	@Override
	public Set getSet(Qualified qualified) {
		if (!((Set) listener).contains(qualified)) {
			throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", qualified));
		} else {
			return ((DependencyContainer) service).getSet(qualified);
		}
	}
}
