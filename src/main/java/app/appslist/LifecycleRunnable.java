package app.appslist;

import tasks.BaseTask;

/**
 * Holds an AppEntry together with the Runnable action tied to it.
 */
public final class LifecycleRunnable extends BaseTask {
    public final AppEntry owner;
    public final Runnable action;

    public LifecycleRunnable(AppEntry owner, androidx.activity.b_2 action) {
        this.owner = owner;
        this.action = action;
    }
}
