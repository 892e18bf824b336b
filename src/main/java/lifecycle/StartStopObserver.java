/*
 * Keeps the started flag on a LifecycleStateHolder in step with the lifecycle: ON_START sets it
 * true, ON_STOP sets it false, and other events leave it unchanged.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final LifecycleStateHolder owner;

    public StartStopObserver(final LifecycleStateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.started = true;
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            owner.started = false;
        }
    }
}
