package app.appslist;

import com.fentaria.storeman.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.android.gms.internal.measurement.b6_2;

/**
 * The action depends on taskId. Ids 1 and 2 both call b6_2.a(), 0 and 3 act on
 * MainActivity.instance, and any other id only reads a static field.
 */
public final class DelayedAction implements Runnable {
	
	public final int taskId;
	
	public DelayedAction(int id) {
		taskId = id;
	}
	
	@Override
	public final void run() {
        switch (taskId) {
            case 0:
                b6_2.f.showAd(MainActivity.instance);
                break;
            case 1:
                b6_2.a();
                break;
            case 2:
                b6_2.a();
                break;
            case 3:
                MainActivity.instance.setBannerVisible(true);
                break;
            default:
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
        }
	}
}
