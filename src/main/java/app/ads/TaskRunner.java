/*
 * Performs the storage, reporting and consent steps that other code hands over as small task
 * objects, and picks the step by kind where an interface method serves several. In apply, kind 5
 * writes one event with its context, payload chunks and metadata. Kind 6 prunes stored events,
 * kind 7 rebuilds events from a cursor, and any other kind turns per-source drop counts into a
 * MetricsReport. execute stores an event by running a kind 5 instance in a transaction and then
 * schedules delivery. onConsentInfoUpdateSuccess settles consent or posts the consent info, and
 * onChanged kind 0 loads a consent form for a ConsentFormTask to show.
 */
package app.ads;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentForm;

import app.builder.EventBuilder;

import settings.AppSettings;
import app.consent.ConsentComponent;
import app.consent.ConsentError;
import app.consent.FormLoader;
import app.consent.FormSpec;
import app.consent.LazyProvider;
import app.consent.ThreadUtil;

import app.drops.RecordDropped;

import app.encoding.PayloadEncoding;

import app.metrics.DroppedEvent;
import app.metrics.GlobalMetrics;
import app.metrics.MetricsReport;
import app.metrics.SourceMetrics;
import app.metrics.StorageMetrics;
import app.metrics.TimeWindow;

import app.report.ReportBuilder;

import app.scheduling.Scheduler;

import app.store.CursorTask;
import app.store.DbFunction;
import app.store.EventStore;
import app.store.EventStoreConfig;
import app.store.PersistedEvent;
import app.store.WindowQuery;

import app.transport.DeliveryContext;
import app.transport.EncodedPayload;
import app.transport.Event;

import androidx.appcompat.app.AppCompatActivity;
import databinding.SpinnerRowBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.widget.AdHolder;

/**
 * One class standing for several small operations. In apply and onChanged, kind selects the branch, and
 * primary, secondary and tertiary hold that branch's arguments, whose types differ per kind.
 * execute and onConsentInfoUpdateSuccess ignore kind.
 */
public final class TaskRunner implements Observer<Object>, OnConsentInfoUpdateSuccessListener, SynchronizationGuard.CriticalSection, DbFunction {
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 5:
                EventStore store = (EventStore) this.primary;
                Event event = (Event) this.secondary;
                DeliveryContext context = (DeliveryContext) this.tertiary;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding insertEncoding = EventStore.defaultEncoding;
                // Storage size is page_count times page_size, so 1000 pages of 4096 bytes give
                // 4,096,000 bytes, and any size at or above config.maxStorageBytes rejects the
                // event. The rejection is recorded in its own transaction as one CACHE_FULL drop
                // for the event's transport name, and -1 is returned instead of a row id.
                if ((store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() >= store.config.maxStorageBytes ? 1 : 0) != 0) {
                    store.inTransaction(new RecordDropped(1L, event.transportName, Reason.CACHE_FULL));
                    return -1L;
                }
                // Contexts are shared: an existing transport_contexts row is reused. A missing one
                // is inserted with next_request_ms 0, its priority as an int from PriorityMapping,
                // and extras as Base64 text when present, and the new row id becomes contextId.
                Long existingContextId = EventStore.findContextId(database, context);
                long contextId = existingContextId != null ? existingContextId.longValue() : 0L;
                if (existingContextId == null) {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", context.backendName);
                    contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(context.priority)));
                    contextValues.put("next_request_ms", 0);
                    byte[] extras = context.extras;
                    if (extras != null) {
                        contextValues.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
                    }
                    contextId = database.insert("transport_contexts", null, contextValues);
                }
                byte[] payloadBytes = event.payload.bytes;
                // A payload up to maxBlobBytes long is stored in the events row itself. A longer
                // one leaves an empty payload column there and goes to event_payloads instead. An
                // empty payload is inline whenever maxBlobBytes is not negative.
                boolean inline = payloadBytes.length <= store.config.maxBlobBytes;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextId));
                eventValues.put("transport_name", event.transportName);
                eventValues.put("timestamp_ms", Long.valueOf(event.timestampMs));
                eventValues.put("uptime_ms", Long.valueOf(event.uptimeMs));
                eventValues.put("payload_encoding", event.payload.encoding.name);
                eventValues.put("code", event.code);
                eventValues.put("num_attempts", 0);
                eventValues.put("inline", Boolean.valueOf(inline));
                eventValues.put("payload", inline ? payloadBytes : new byte[0]);
                long eventId = database.insert("events", null, eventValues);
                // Payloads larger than the blob limit are stored as numbered chunks.
                if (!inline) {
                    // The division is done in double so that ceil rounds up. For example, 2500
                    // bytes with a 1000-byte limit give 3 chunks, copied from [0,1000),
                    // [1000,2000) and [2000,2500) with sequence numbers 1 to 3; the last chunk is
                    // shorter.
                    int chunkCount = (int) Math.ceil((double) payloadBytes.length / store.config.maxBlobBytes);
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (sequence - 1) * store.config.maxBlobBytes, Math.min(sequence * store.config.maxBlobBytes, payloadBytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes its own event_metadata row keyed by the new event
                // id; an empty map adds none.
                for (Map.Entry<String, String> entry : Collections.unmodifiableMap(event.metadata).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", entry.getKey());
                    metadataValues.put("value", entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                return Long.valueOf(eventId);
            case 6:
                EventStore cleanupStore = (EventStore) this.primary;
                String statement = (String) this.secondary;
                String query = (String) this.tertiary;
                SQLiteDatabase cleanupDatabase = (SQLiteDatabase) obj;
                PayloadEncoding cleanupEncoding = EventStore.defaultEncoding;
                cleanupStore.getClass();
                // Steps run in this order: the caller's statement first, then the caller's query,
                // whose cursor goes to a CursorTask of kind 2, and last the removal of every event
                // with 16 or more attempts.
                cleanupDatabase.compileStatement(statement).execute();
                EventStore.withCursor(cleanupDatabase.rawQuery(query, null), new CursorTask(cleanupStore, 2));
                cleanupDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            case 7:
                EventStore readStore = (EventStore) this.primary;
                List list = (List) this.secondary;
                DeliveryContext readContext = (DeliveryContext) this.tertiary;
                Cursor cursor = (Cursor) obj;
                PayloadEncoding readEncoding = EventStore.defaultEncoding;
                readStore.getClass();
                // Columns are read as 0 event id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding name, 5 inline payload, 6 code and 7 inline flag. Each row becomes a
                // PersistedEvent tied to the same readContext and is appended to the caller's
                // list.
                while (cursor.moveToNext()) {
                    long storedEventId = cursor.getLong(0);
                    boolean isInline = cursor.getInt(7) != 0;
                    EventBuilder builder = new EventBuilder(3);
                    builder.metadata = new HashMap();
                    builder.setTransportName(cursor.getString(1));
                    builder.timestampMs = cursor.getLong(2);
                    builder.uptimeMs = cursor.getLong(3);
                    if (isInline) {
                        String encodingName = cursor.getString(4);
                        builder.setPayload(new EncodedPayload(encodingName == null ? EventStore.defaultEncoding : new PayloadEncoding(encodingName), cursor.getBlob(5)));
                    } else {
                        String encodingName = cursor.getString(4);
                        // A non-inline payload is read back from this event's event_payloads rows
                        // ordered by sequence_num, the order in which they were written. The byte
                        // array that withCursor returns through a TaskHandler of kind 16 becomes
                        // the payload. A null encoding name falls back to defaultEncoding here as
                        // in the inline branch.
                        builder.setPayload(new EncodedPayload(encodingName == null ? EventStore.defaultEncoding : new PayloadEncoding(encodingName), (byte[]) EventStore.withCursor(readStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(storedEventId)}, null, null, "sequence_num"), new TaskHandler(16))));
                    }
                    // code is set only when its column is not NULL, so a missing code keeps the
                    // builder's value.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    Event storedEvent = builder.build();
                    list.add(new PersistedEvent(storedEventId, readContext, storedEvent));
                }
                return null;
            default:
                EventStore metricsStore = (EventStore) this.primary;
                Map map = (Map) this.secondary;
                ReportBuilder reportBuilder = (ReportBuilder) this.tertiary;
                Cursor metricsCursor = (Cursor) obj;
                PayloadEncoding metricsEncoding = EventStore.defaultEncoding;
                metricsStore.getClass();
                // Rows hold source, reason code and count. Codes 1 to 6 map to fixed Reason
                // values, and 0 stays REASON_UNKNOWN. Any other code, such as 9, is logged and
                // also treated as REASON_UNKNOWN.
                while (metricsCursor.moveToNext()) {
                    String source = metricsCursor.getString(0);
                    int reasonCode = metricsCursor.getInt(1);
                    Reason reason = Reason.REASON_UNKNOWN;
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = Reason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = Reason.CACHE_FULL;
                        } else if (reasonCode == 3) {
                            reason = Reason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = Reason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = Reason.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = Reason.SERVER_ERROR;
                        } else {
                            Logging.d("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                        }
                    }
                    long droppedCount = metricsCursor.getLong(2);
                    // Drops are grouped by source in the caller's map, with a list created on the
                    // first row for each source. Two rows for one source therefore yield one list
                    // holding two DroppedEvent entries, and entries already in the map are
                    // reported too.
                    if (!map.containsKey(source)) {
                        map.put(source, new ArrayList());
                    }
                    ((List) map.get(source)).add(new DroppedEvent(droppedCount, reason));
                }
                // Each source becomes one SourceMetrics, appended to the builder's sources, that
                // holds an unmodifiable view of that source's list.
                for (Map.Entry sourceEntry : (Set<Map.Entry>) map.entrySet()) {
                    int initialCount = SourceMetrics.initialCount;
                    new ArrayList();
                    String sourceName = (String) sourceEntry.getKey();
                    List droppedEvents = (List) sourceEntry.getValue();
                    SourceMetrics sourceMetrics = new SourceMetrics(sourceName, Collections.unmodifiableList(droppedEvents));
                    ((List) reportBuilder.sources).add(sourceMetrics);
                }
                Clock clock = (Clock) metricsStore.clock;
                long now = clock.getTime();
                // The report window is computed in a transaction, from 0 to the store clock's
                // current time.
                TimeWindow timeWindow = (TimeWindow) metricsStore.inTransaction(new WindowQuery(0, now));
                reportBuilder.window = timeWindow;
                long maxBytes = EventStoreConfig.DEFAULT.maxStorageBytes;
                // Current size uses the same page_count times page_size product as the insert
                // check, paired with the maximum from EventStoreConfig.DEFAULT rather than from
                // this store's config.
                StorageMetrics storageMetrics = new StorageMetrics(metricsStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * metricsStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong(), maxBytes);
                GlobalMetrics globalMetrics = new GlobalMetrics(storageMetrics);
                reportBuilder.global = globalMetrics;
                String appName = (String) metricsStore.appNameSupplier.get();
                reportBuilder.appName = appName;
                // The report is built from the builder's window, sources and global metrics and
                // the supplier's app name, with sources wrapped as unmodifiable.
                return new MetricsReport((TimeWindow) reportBuilder.window, Collections.unmodifiableList((List) reportBuilder.sources), (GlobalMetrics) reportBuilder.global, appName);
        }
    }

    @Override
    public final Object execute() {
        // Here the fields hold the scheduler, the delivery context and the event, and kind is not
        // read.
        Scheduler scheduler = (Scheduler) this.primary;
        DeliveryContext deliveryContext = (DeliveryContext) this.secondary;
        Event event = (Event) this.tertiary;
        EventStore eventStore = (EventStore) scheduler.eventStore;
        eventStore.getClass();
        Logging.d("SQLiteEventStore", "Storing event with priority=%s, name=%s for destination %s", deliveryContext.priority, event.transportName, deliveryContext.backendName);
        ((Long) eventStore.inTransaction(new TaskRunner(eventStore, event, deliveryContext, 5))).longValue();
        // Scheduling follows the write done just above by a kind 5 TaskRunner inside a
        // transaction. That write's id is unboxed and discarded, and this call runs even when the
        // write returned -1 for a full store.
        scheduler.workScheduler.schedule(deliveryContext, 1);
        return null;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ConsentViewModel consentViewModel = (ConsentViewModel) this.primary;
                AppCompatActivity activity = (AppCompatActivity) this.secondary;
                AdHost adHost = (AdHost) this.tertiary;
                ConsentInformation consentInfo = (ConsentInformation) obj;
                consentViewModel.getClass();
                // A null consent value is ignored. Otherwise a ConsentFormTask holding view model,
                // host, activity and consent info is the load listener, and a TaskHandler of kind
                // 0 is the failure listener.
                if (consentInfo != null) {
                    ConsentFormTask consentFormTask = new ConsentFormTask(consentViewModel, adHost, activity, consentInfo);
                    TaskHandler taskHandler = new TaskHandler(0);
                    FormLoader formLoader = (FormLoader) ((LazyProvider) ConsentComponent.of(activity).loaderProvider).get();
                    formLoader.getClass();
                    ThreadUtil.check();
                    FormSpec formSpec = (FormSpec) formLoader.formSpec.get();
                    // Without a FormSpec no form is built: the failure listener is called directly
                    // with a ConsentError of code 3 converted to a form error, and load is never
                    // called.
                    if (formSpec == null) {
                        taskHandler.onConsentFormLoadFailure(new ConsentError("No available form can be built.", 3).toFormError());
                        return;
                    } else {
                        v4_2 formBuilder = (v4_2) formLoader.formProvider.get();
                        // The spec is stored on the form builder before the form is taken from a
                        // new AdHolder's lazy provider and loaded with both listeners.
                        formBuilder.s = formSpec;
                        ((ConsentForm) ((LazyProvider) new AdHolder((ConsentComponent) formBuilder.r, formSpec).handler).get()).load(consentFormTask, taskHandler);
                        return;
                    }
                }
                return;
            default:
                SpinnerRowBinding header = (SpinnerRowBinding) this.primary;
                TextView textView = (TextView) this.secondary;
                String template = (String) this.tertiary;
                String value = (String) obj;
                // This branch shows the row's container and fills the text view from a format
                // template; for example, "Version %s" with "2.1" gives "Version 2.1".
                header.container.setVisibility(View.VISIBLE);
                textView.setText(String.format(template, value));
                return;
        }
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentViewModel consentViewModel = (ConsentViewModel) this.primary;
        ConsentInformation consentInfo = (ConsentInformation) this.secondary;
        AdHost adHost = (AdHost) this.tertiary;
        consentViewModel.getClass();
        PrivacyOptionsRequirementStatus privacyStatus = consentInfo.getPrivacyOptionsRequirementStatus();
        Log.w("northwind", AppSettings.formatMessage("MainViewModel", "Privacy status = " + privacyStatus));
        // A REQUIRED status sets the global AppSettings.privacyOptionsRequired flag. Nothing here
        // clears it, so any other status leaves an earlier true value in place.
        if (privacyStatus == PrivacyOptionsRequirementStatus.REQUIRED) {
            adHost.getClass();
            AppSettings.privacyOptionsRequired = true;
        }
        // If ads may already be requested, consent is finished through onConsentComplete.
        // Otherwise the consent info is posted to consentState for its observers, and no form is
        // loaded here.
        if (consentInfo.canRequestAds()) {
            consentViewModel.onConsentComplete(adHost);
        } else {
            consentViewModel.consentState.postValue(consentInfo);
        }
    }

    // Selects which of the operations above this instance performs.
    public final int kind;
    /**
     * The three fields are untyped and each branch casts them to its own types, so arguments that
     * don't match kind end in a ClassCastException.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * kind comes last in the argument list; for example, ConsentFormTask.apply passes store, drop
     * map, report builder and 8, which reaches the default branch of apply.
     */
    public TaskRunner(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
