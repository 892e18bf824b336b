/*
 * A fragment that shows the apps list. x inflates the layout, resolves every required child view
 * into an AppsListBinding and fetches the AppsViewModel. G then attaches an AppsAdapter, hides the
 * empty text, wires the header callback and starts an AppsListTask, either at once or later
 * through StartupLoader.waiting. z detaches the adapter. The binding field is set only in x, so G,
 * setLoading and z depend on x having returned. The constructor registers for an activity result,
 * which must happen before the fragment is created.
 */
package com.fentaria.storeman;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.e_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.storeman.views.AppsHeaderView;

import adapters.AppsAdapter;

import common.AppsListTask;
import common.AppsViewModel;
import common.LauncherCallback;
import common.ResultRequest;
import common.StartupLoader;

import databinding.AppsListBinding;

import e.b_2;

import holders.BindingHolder;
import holders.ListCallback;

import listeners.AppItemListener;

import logging.AppLog;

import n4.x_2;

import rows.RowBinding;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class AppsListView extends Fragment  {

  private static final String TAG = "AppsListView";
  /**
   * Null until x completes; the other methods dereference it without a check.
   */
  public AppsListBinding binding;
  public AppsViewModel viewModel;
  public AppsAdapter appsAdapter;
  public static ResultRequest sRequestHelper;
  public final e_2 resultLauncher;

  public AppsListView() {
    b_2 contract = new b_2();
    LauncherCallback callback = new LauncherCallback(this, 0);
    p_2 registryProvider = new p_2(this);
    // When i is above 1 this exception is thrown, so the constructor relies on i still being at or
    // below 1.
    if (i > 1) {
      throw new IllegalStateException("Fragment " + this
          + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
    }
    // Shared between attachListener and resultLauncher, which links the registration to the
    // launcher built below.
    AtomicReference reference = new AtomicReference<>();
    q_2 attachListener = new q_2(this, registryProvider, reference, contract, callback);
    // Register now if already attached, otherwise once the fragment attaches
    if (i >= 0) {
      attachListener.a();
    } else {
      a0_3.add(attachListener);
    }
    this.resultLauncher = new e_2(this, reference, contract, 2);
  }


  @Override
  public final View x(LayoutInflater inflater, ViewGroup container) {
    AppLog.log("AppsListView", "OnCreateView");
    View view = inflater.inflate(R.layout.apps_list_view, container, false);

    // missingId always names the view being looked up next and each success advances it, so when a
    // lookup fails the id of the absent view is the one reported at the end.
    int missingId = R.id.appsList;
    RecyclerView appsList = (RecyclerView) x_2.i(view, R.id.appsList);
    lookup: {
      if (appsList != null) {
        missingId = R.id.appsListProgress;
        ProgressBar progress = (ProgressBar) x_2.i(view, R.id.appsListProgress);
        if (progress != null) {
          missingId = R.id.header;
          AppsHeaderView header = (AppsHeaderView) x_2.i(view, R.id.header);
          if (header != null) {
            missingId = R.id.listHeader;
            View listHeaderView = x_2.i(view, R.id.listHeader);
            if (listHeaderView != null) {
              // Children of the list header are looked up inside listHeaderView and tracked
              // separately, because a failure there is reported with that view's resources.
              int missingHeaderId = R.id.dividerTop;
              View dividerTop = x_2.i(listHeaderView, R.id.dividerTop);
              if (dividerTop != null) {
                missingHeaderId = R.id.guideline1;
                Guideline guideline = (Guideline) x_2.i(listHeaderView, R.id.guideline1);
                if (guideline != null) {
                  missingHeaderId = R.id.location;
                  TextView location = (TextView) x_2.i(listHeaderView, R.id.location);
                  if (location != null) {
                    missingHeaderId = R.id.name;
                    TextView name = (TextView) x_2.i(listHeaderView, R.id.name);
                    if (name != null) {
                      RowBinding listHeader = new RowBinding((ConstraintLayout) listHeaderView, dividerTop,
                          guideline, location, name, 3);
                      TextView textEmpty = (TextView) x_2.i(view, R.id.textEmpty);
                      if (textEmpty != null) {
                        FrameLayout emptyContainer = (FrameLayout) x_2.i(view, R.id.textEmptyContainer);
                        if (emptyContainer != null) {
                          TextView textLoading = (TextView) x_2.i(view, R.id.textLoading);
                          if (textLoading != null) {
                            LinearLayout loadingContainer = (LinearLayout) x_2.i(view,
                                R.id.textLoadingContainer);
                            if (loadingContainer != null) {
                              binding = new AppsListBinding((ConstraintLayout) view, appsList, progress, header,
                                  listHeader, textEmpty, emptyContainer, textLoading, loadingContainer);
                              // The view model is fetched only after every view has resolved, so a
                              // missing view leaves viewModel unset.
                              viewModel = (AppsViewModel) new BindingHolder((u0_2) this).get(AppsViewModel.class);
                              return (ConstraintLayout) binding.root;
                            }
                            missingId = R.id.textLoadingContainer;
                            break lookup;
                          }
                          missingId = R.id.textLoading;
                          break lookup;
                        }
                        missingId = R.id.textEmptyContainer;
                        break lookup;
                      }
                      missingId = R.id.textEmpty;
                      break lookup;
                    }
                  }
                }
              }
              // Reached when one of the four list header children is null, because the inner ifs
              // fall through to here.
              String resourceName = listHeaderView.getResources().getResourceName(missingHeaderId);
              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
          }
        }
      }
    }
    // Reached by break lookup or when one of the first four lookups returns null; for example, a
    // missing textEmpty sets missingId to R.id.textEmpty before breaking.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void G() {
    AppLog.log(TAG, "OnViewCreated");
    appsAdapter = new AppsAdapter(K().getApplication(),
      new AppItemListener(this));
    ((RecyclerView) binding.appsList).setHasFixedSize(true);
    ((RecyclerView) binding.appsList).setAdapter(appsAdapter);

    ((FrameLayout) binding.textEmptyContainer).setVisibility(View.GONE);
    ((AppsHeaderView) binding.header).setCallbackListener(
      new ListCallback(9, this));

    AppsListTask task = new AppsListTask(this, 0);
    // Run now if loading has finished, otherwise queue until it does
    HashMap waiting = StartupLoader.waiting;
    if (waiting == null) {
      task.run();
    } else {
      // A second G before the queue is drained replaces the earlier task, since the map holds one
      // entry per key.
      waiting.put("AppsListView", task);
    }
  }

  /**
   * While loading, the loading text is shown and the list header row is made INVISIBLE rather than
   * GONE, so it keeps its space and the layout does not shift when loading ends.
   */
  public final void setLoading(boolean loading) {
    ((LinearLayout) binding.textLoadingContainer).setVisibility(loading?View.VISIBLE:View.GONE);
    ((RowBinding) binding.listHeader).root().setVisibility(loading?View.INVISIBLE:View.VISIBLE);

  }

  @Override
  public final void z() {

    AppLog.log(TAG, "OnDestroyView");
    // The adapter is detached so the RecyclerView no longer holds it once this view is torn down;
    // binding itself is left in place.
    K = true;
    ((RecyclerView) binding.appsList).setAdapter(null);
  }


}
