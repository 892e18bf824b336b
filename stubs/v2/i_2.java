// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package v2;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Exposes a context, work scheduler and synchronization guard as public fields, and its a method
 * ignores the transport context and attempt count it receives.
 */
public class i_2 {
    public Context a;
    public Object c;
    public WorkScheduler d;
    public SynchronizationGuard f;
    public void a(TransportContext target, int attempt) {}
}
