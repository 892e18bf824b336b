/*
 * A progress bar whose public setVisibility is deferred by posting it to the view's queue, while
 * setVisibilityImmediate and the two static helpers apply a value directly. When the context is an
 * s_2 the bar passes itself to c's i().a. Its onResume and onDestroy callbacks cancel pending runs
 * of hideTask and showTask, and onResume also hides the bar at once.
 */
package com.fentaria.storeman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.e_2;
import androidx.lifecycle.s_2;

import b0.n_2;

import widgets.ProgressTask;

public class DelayedProgressBar extends ProgressBar implements e_2
{
    public final ProgressTask hideTask = new ProgressTask(this, 0);
    public final ProgressTask showTask = new ProgressTask(this, 1);

    public DelayedProgressBar(Context c, AttributeSet attrs) {
        super(c, attrs, 0);
        if(c instanceof s_2) {
            ((s_2) c).i().a(this);
        }
    }

    public void setVisibilityImmediate(int visibility) {
        // Both tasks are removed first so a queued one cannot override the visibility set here.
        removeCallbacks(hideTask);
        removeCallbacks(showTask);
        bringToFront();
        super.setVisibility(visibility);
    }

    public static void showImmediately(DelayedProgressBar view) {
        view.bringToFront();
        view.applyVisibility(View.VISIBLE);
    }

    public static void hideImmediately(DelayedProgressBar view) {
        view.applyVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        post(new n_2(this, visibility, 1));
    }

    // Bypasses the posted setVisibility override
    private void applyVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public final void onResume() {
        removeCallbacks(hideTask);
        removeCallbacks(showTask);
        // Calls super directly so the bar hides now instead of after a post.
        super.setVisibility(View.GONE);
    }

    @Override
    public final void b() {
        setVisibility(View.GONE);
    }

    @Override
    public final void c() {}

    @Override
    public final void d() {}

    @Override
    public final void onPause() {}

    @Override
    public final void onDestroy() {
        removeCallbacks(hideTask);
        removeCallbacks(showTask);
    }
}
