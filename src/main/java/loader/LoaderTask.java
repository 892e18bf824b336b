/*
 * Runnable that runs one LoaderModel step on the handler's thread, chosen by action code: 0 checks
 * the permission, and any other value runs finishWhenReady.
 */
package loader;

public final class LoaderTask implements Runnable {
    public final int action;

    public final LoaderModel owner;

    public LoaderTask(final LoaderModel owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.checkPermission();
                return;
            case 1:
                LoaderModel.finishWhenReady(owner);
                return;
            // Action 2 comes from finishWhenReady's own repost and behaves the same as action 1.
            default:
                LoaderModel.finishWhenReady(owner);
                return;
        }
    }
}
