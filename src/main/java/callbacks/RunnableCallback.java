/*
 * Routes an ad event to one of two targets, chosen by kind.
 */
package callbacks;

import app.ads.AdCallback;
import app.widget.AdHolder;

/**
 * Kind 1 runs target, a Runnable; any other kind asks target, an AdHolder, for a new request.
 */
public final class RunnableCallback implements AdCallback {

    public final int kind;

    public final Object target;

    public RunnableCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdEvent() {
        switch (kind) {
            case 1:
                ((Runnable) target).run();
                break;
            // Every kind other than 1 treats target as an AdHolder, so a mismatched target throws
            // ClassCastException.
            default:
                ((AdHolder) target).requestAd();
                break;
        }
    }
}
