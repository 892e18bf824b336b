package app.appslist;

import com.fentaria.storeman.MainActivity;
import app.ads.Credits;

/**
 * The action depends on taskId. Ids 1 and 2 both call Credits.startAds(), 0 and 3 act on
 * MainActivity.instance, and any other id does nothing.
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
                Credits.interstitial.showAd(MainActivity.instance);
                break;
            case 1:
                Credits.startAds();
                break;
            case 2:
                Credits.startAds();
                break;
            case 3:
                MainActivity.instance.setBannerVisible(true);
                break;
            default:
                break;
        }
	}
}
