/*
 * Polls free space and shares it with the header through the static LiveData, then reschedules
 * itself.
 */
package app.appslist;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * Runs on the worker thread: publishes the free internal storage as text, then runs again after
 * 5 s on the owner's handler until the apps list pauses.
 */
public final class FreeSpaceUpdater implements Runnable {
    public final HeaderState owner;
    public final Context context;

    public FreeSpaceUpdater(HeaderState owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // postValue is used because this runs off the main thread; observers receive the latest
        // text on the main thread.
        HeaderState.freeSpaceText.postValue(Formatter.formatShortFileSize(context, stat.getAvailableBytes()));
        // It reposts itself on every run, so polling continues until the runnable is removed from
        // owner.handler.
        owner.handler.postDelayed(this, 5000L);
    }
}
