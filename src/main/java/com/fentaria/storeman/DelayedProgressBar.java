/*
 * A ProgressBar whose ordinary setVisibility calls are posted to run later, while show and hide
 * apply immediately. When its context is a LifecycleOwner it observes that lifecycle: on resume it
 * drops any pending posts of showTask and hideTask and hides at once, and on destroy it drops them
 * again.
 */
package com.fentaria.storeman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.ProgressTask;

import support.VisibilityRunnable;

public class DelayedProgressBar extends ProgressBar implements DefaultLifecycleObserver {
  public final ProgressTask showTask = new ProgressTask(this, 0), hideTask = new ProgressTask(this, 1);

  public static void show(DelayedProgressBar progressBar) {
    // Raising the bar to the top of its parent's child order keeps it from being drawn under
    // sibling views.
    progressBar.bringToFront();
    progressBar.applyVisibility(View.VISIBLE);
  }

  public static void hide(DelayedProgressBar progressBar) {
    progressBar.applyVisibility(View.GONE);
  }

  public DelayedProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // With any other context the lifecycle callbacks below are never triggered by this
    // registration.
    if (context instanceof LifecycleOwner) {
      ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }
  }

  @Override
  public void setVisibility(int visibility) {
    // The change is queued on the view's message queue instead of being applied during this call.
    post(new VisibilityRunnable(this, visibility, 1));
  }

  @Override
  public final void c() {}

  @Override
  public final void d() {}

  @Override
  public final void onResume() {
    // Pending show and hide posts are removed first, so that neither can undo the immediate GONE
    // that follows.
    removeCallbacks(showTask);
    removeCallbacks(hideTask);
    super.setVisibility(View.GONE);
  }

  @Override
  public final void onPause() {}

  @Override
  public final void b() {
    // This goes through the posted setVisibility override, so the GONE takes effect later, not
    // during this call.
    setVisibility(View.GONE);
  }

  @Override
  public final void onDestroy() {
    removeCallbacks(showTask);
    removeCallbacks(hideTask);
  }

  // Applies the visibility right away, bypassing the posted update of setVisibility
  private void applyVisibility(int visibility) {
    super.setVisibility(visibility);
  }
}
