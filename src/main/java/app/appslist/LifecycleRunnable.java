/*
 * Pairs an AppEntry with an AppTask held as its action. The constructor only stores both.
 */
package app.appslist;

import tasks.BaseTask;
import app.common.AppTask;

public final class LifecycleRunnable extends BaseTask {
    public final AppEntry owner;
    public final Runnable action;

    public LifecycleRunnable(AppEntry owner, AppTask action) {
        this.owner = owner;
        this.action = action;
    }
}
