/*
 * Runs one of two unrelated jobs, chosen by the constructor used. Mode 0 refreshes a single
 * AppEntry from the PackageManager and AppInfoReader, then posts a PackageCheckResult to the
 * fragment's RecyclerView. The result is posted even when the lookup fails. Mode 1 checks
 * connectivity and either calls host.a(target, attempt) or schedules attempt + 1 inside a database
 * transaction. It always runs the supplied callback last.
 */
package app.appslist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import app.info.AppInfoReader;
import settings.AppSettings;

public final class PackageInfoLoader implements Runnable {

    public final int mode;
    /**
     * The three Object slots hold different types per mode: fragment, activity and AppEntry in
     * mode 0; host, TransportContext and callback Runnable in mode 1. run() casts them back by
     * mode, so storing them in another order fails with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Holds the list position in mode 0 and the attempt number in mode 1.
     */
    public final int index;
    public PackageInfoLoader(AppsListFragment apps, FragmentActivity act, AppEntry item, int pos) {
        this.mode = 0;
        this.first = apps;
        this.second = act;
        this.third = item;
        this.index = pos;
    }
    public PackageInfoLoader(v2.i_2 host,
                             TransportContext target, int attempt, Runnable callback) {
        this.mode = 1;
        this.first = host;
        this.second = target;
        this.index = attempt;
        this.third = callback;
    }
    @Override
    public final void run() { switch (mode) {
        case 0: final AppsListFragment apps = (AppsListFragment) first;
            final FragmentActivity act = (FragmentActivity) second;

            AppEntry item = (AppEntry) third;

            Context ctx = act.getApplicationContext();

            // found stays false if any step below throws, and the result is posted with that
            // value.
            boolean found = false;
            try {
                final PackageManager pm = ctx.getPackageManager();
                final PackageInfo pinfo;
                // On API 33 and above the lookup uses the overload that takes PackageFlags.none();
                // older releases pass the int 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pinfo = pm.getPackageInfo(item.packageName,
                            PackageFlags.none());
                } else {
                    pinfo = pm.getPackageInfo(item.packageName, 0);
                }
                // The label is reloaded only while it still equals the package name. For example,
                // an entry whose label is "a.b" and whose package is "a.b" gets the loaded label,
                // while any different label is kept.
                if (item.label.equals(item.packageName)) {
                    item.label = pinfo.applicationInfo.loadLabel(pm).toString();
                }
                // set when the app is installed on external storage
                item.onSdCard = (pinfo.applicationInfo.flags &
                        ApplicationInfo.FLAG_EXTERNAL_STORAGE)
                        == ApplicationInfo.FLAG_EXTERNAL_STORAGE;

                // From API 26 the reader is built from the context, and before that from the
                // PackageManager; both variants read with ctx.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    found = (new AppInfoReader(ctx)).read(ctx,
                            item.packageName, item);
                } else {
                    found = (new AppInfoReader(pm)).
                            read(ctx, item.packageName, item);
                }
            } catch (Exception e) {
                // This catch also receives PackageManager.NameNotFoundException when the package
                // is no longer installed.
                AppSettings.logError("AppData", "updatePackageInfo->exception: " + item.packageName);
                e.printStackTrace();
            } catch (Throwable t) {
                // Catching Throwable also covers Errors, so the PackageCheckResult is still posted
                // after them.
                t.printStackTrace();
            }
            ((RecyclerView) apps.binding.listener).post(new PackageCheckResult(apps, found, index, item));
            break;
        case 1: {
            v2.i_2 host = (v2.i_2) first;
            final TransportContext target = (TransportContext) second;
            final int attempt = index;
            final Runnable callback = (Runnable) third;
            WorkScheduler scheduler = host.d;
            SynchronizationGuard store = host.f;
            // The store is first passed an m0.b_2 over host.c through g(...); a
            // SynchronizationException thrown there or later in the try is handled by the catch
            // below.
            try {
                ((w2.m_2) store).g(new m0.b_2(6, host.c));
                ConnectivityManager cm = (ConnectivityManager) host.a.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A null active network means there is no default network, and it is treated the
                // same as being disconnected.
                boolean connected = activeNetwork != null && activeNetwork.isConnected();
                if (connected) {
                    // When connected, host.a is called with the unchanged attempt number; only the
                    // offline and failure paths add one.
                    host.a(target, attempt);
                } else {
                    w2.m_2 eventStore = (w2.m_2) store;
                    SQLiteDatabase database = eventStore.a();
                    g2.p_2 onTimeout = new g2.p_2(11);
                    Clock clock = (Clock) eventStore.s;
                    long start = clock.getTime();
                    // retry while the database is locked, until the timeout has passed
                    while (true) {
                        try {
                            database.beginTransaction();
                            break;
                        } catch (SQLiteDatabaseLockedException e) {
                            if (clock.getTime() < eventStore.t.c + start) {
                                SystemClock.sleep(50L);
                                continue;
                            }
                            onTimeout.apply(e);
                            break;
                        }
                    }
                    try {
                        // The transaction is marked successful only after schedule returns, so an
                        // exception from schedule ends the transaction without it being committed.
                        scheduler.schedule(target, attempt + 1);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            } catch (SynchronizationException e) {
                // A SynchronizationException from anywhere above also reschedules with the next attempt number.
                scheduler.schedule(target, attempt + 1);
            } finally {
                // The callback runs on every path, including when an exception other than
                // SynchronizationException leaves run().
                callback.run();
            }
            break;
        }
    }}
}
