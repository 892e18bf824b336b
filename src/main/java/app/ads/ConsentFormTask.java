/*
 * Serves as two unrelated callbacks, chosen by which interface method is called, and each reads
 * its inputs from the four untyped fields. apply runs a query and passes the cursor to a
 * TaskRunner of kind 8, which turns dropped-event rows into a metrics report.
 * onConsentFormLoadSuccess marks a dialog as active, then shows the loaded form and hands the rest
 * of the state to a ConsentShowCallback.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;

import settings.AppSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import dialogs.DialogProvider;

import app.encoding.PayloadEncoding;

import app.metrics.MetricsReport;

import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener;

import app.report.ReportBuilder;

import app.store.DbFunction;
import app.store.EventStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

/**
 * One class for two operations, with the fields meaning different things in each. apply takes a
 * store, query, per-source map and report builder. onConsentFormLoadSuccess takes a view model, host,
 * activity and consent info.
 */
public final class ConsentFormTask implements OnConsentFormLoadSuccessListener, DbFunction {
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.first;
        String query = (String) this.second;
        Map droppedBySource = (Map) this.third;
        ReportBuilder reportBuilder = (ReportBuilder) this.fourth;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        PayloadEncoding defaultEncoding = EventStore.defaultEncoding;
        store.getClass();
        // The query runs with an empty argument array, so it must hold no placeholders; the kind 8
        // branch of TaskRunner.apply must return a MetricsReport for the cast to hold.
        return (MetricsReport) EventStore.withCursor(database.rawQuery(query, new String[0]), new TaskRunner(store, droppedBySource, reportBuilder, 8));
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentViewModel consentViewModel = (ConsentViewModel) this.first;
        AdHost adHost = (AdHost) this.second;
        AppCompatActivity activity = (AppCompatActivity) this.third;
        ConsentInformation consentInfo = (ConsentInformation) this.fourth;
        consentViewModel.getClass();
        AppSettings.logDebug("MainViewModel", "onConsentFormLoadSuccess");
        adHost.getClass();
        // The dialog flag is raised and published before show is called, so it is already set
        // while the form is on screen.
        DialogProvider.active = true;
        DialogProvider.update();
        consentForm.show(activity, new ConsentShowCallback(consentViewModel, consentInfo, adHost));
    }

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Each caller fixes the argument order; TaskRunner's consent branch passes view model, host,
     * activity and consent info, matching the casts in onConsentFormLoadSuccess.
     */
    public ConsentFormTask(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
