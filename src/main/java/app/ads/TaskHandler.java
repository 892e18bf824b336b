/*
 * Implements many single-method callback interfaces in one class, with the kind given to the
 * constructor choosing the behaviour each method gives. read turns one JSON object into a report
 * value (file contents, a rollout parameter or a native library) or passes the reader to a
 * JsonAdapters parser. apply runs query helpers over a database or cursor and turns open and lock
 * timeouts into SynchronizationException. onOptionChanged saves the chosen id under a preference
 * key. Kind 8 creates a kind-12 instance to map its query rows, so instances of different kinds
 * are combined within one call.
 */
package app.ads;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;
import com.google.android.ump.FormError;

import builders.RolloutParameterBuilder;

import core.JsonContext;

import events.ConsentEvent;
import events.ConsentEventListener;

import holders.FileEntryBuilder;

import app.appslist.OptionChangeListener;

import reportjson.JsonAdapters;
import reportjson.ObjectParser;

import reportmodel.FileContents;
import reportmodel.NativeLibrary;
import reportmodel.RolloutAssignment;

import store.Database;
import store.StoreFunction;

import transform.PayloadEncoding;
import transform.ValueTransformer;

import settings.AppSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TaskHandler implements OnConsentFormLoadFailureListener, OptionChangeListener, ValueTransformer, StoreFunction, ComponentRegistrarProcessor, OnFailureListener, ConsentEventListener, ObjectParser {
    // Selects which of the callback behaviours this instance provides.
    public final int kind;

    /**
     * Kinds 23 to 28 pick a parser; any other kind, including those meant for apply or
     * onOptionChanged, reaches the native-library parser in default. Each inline parser reads one
     * object, skips unknown names, and throws IllegalStateException naming every missing required
     * property.
     */
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 23:
                return JsonAdapters.parseRecord(jsonReader);
            case 24: {
                JsonContext context = JsonAdapters.context;
                FileEntryBuilder builder = new FileEntryBuilder(19, 0);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "contents":
                            // If the name appears twice in one object, the later decoded bytes
                            // replace the earlier ones.
                            byte[] contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                            builder.contents = contents;
                            break;
                        case "filename":
                            String filename = jsonReader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                            builder.filename = filename;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Missing names are collected in a fixed order, each with a leading space. For
                // example, an object with neither field gives "Missing required properties:
                // filename contents".
                String missing = (String) builder.filename == null ? " filename" : "";
                if (((byte[]) builder.contents) == null) {
                    missing = missing.concat(" contents");
                }
                if (missing.isEmpty()) {
                    return new FileContents((String) builder.filename, (byte[]) builder.contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            case 25: {
                JsonContext context = JsonAdapters.context;
                RolloutParameterBuilder builder = new RolloutParameterBuilder(22);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "rolloutVariant":
                            // rolloutVariant is a nested object whose two ids are checked as soon
                            // as it closes, before any later outer fields are read.
                            jsonReader.beginObject();
                            String variantId = null;
                            String rolloutId = null;
                            while (jsonReader.hasNext()) {
                                String variantName = jsonReader.nextName();
                                switch (variantName) {
                                    case "rolloutId":
                                        String rolloutValue = jsonReader.nextString();
                                        if (rolloutValue == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                        rolloutId = rolloutValue;
                                        continue;
                                    case "variantId":
                                        String variantValue = jsonReader.nextString();
                                        if (variantValue == null) {
                                            throw new NullPointerException("Null variantId");
                                        }
                                        variantId = variantValue;
                                        break;
                                    default:
                                        jsonReader.skipValue();
                                        break;
                                }
                            }
                            jsonReader.endObject();
                            // Example: an object with only variantId gives "Missing required
                            // properties: rolloutId".
                            String missing = rolloutId == null ? " rolloutId" : "";
                            if (variantId == null) {
                                missing = missing.concat(" variantId");
                            }
                            if (!missing.isEmpty()) {
                                throw new IllegalStateException("Missing required properties:".concat(missing));
                            }
                            builder.rolloutAssignment = new RolloutAssignment(rolloutId, variantId);
                            break;
                        case "templateVersion":
                            // The outer fields get no missing-property check in this method; the
                            // result comes from builder.build() once the object ends.
                            builder.templateVersion = jsonReader.nextLong();
                            break;
                        case "parameterValue":
                            String parameterValue = jsonReader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            builder.parameterValue = parameterValue;
                            break;
                        case "parameterKey":
                            String parameterKey = jsonReader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            builder.parameterKey = parameterKey;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
            case 26:
                return JsonAdapters.parseEntry(jsonReader);
            // Kinds 26 and 27 share the same parser.
            case 27:
                return JsonAdapters.parseEntry(jsonReader);
            case 28:
                return JsonAdapters.parseElement(jsonReader);
            // Field order in the JSON does not matter: all three values are held in locals and
            // passed to NativeLibrary only after the object ends.
            default: {
                JsonContext context = JsonAdapters.context;
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Example: with arch and libraryName absent, the text grows from " arch" to " arch
                // libraryName".
                String missing = arch == null ? " arch" : "";
                if (libraryName == null) {
                    missing = missing.concat(" libraryName");
                }
                if (buildId == null) {
                    missing = FormPreloadTask.concat(missing, " buildId");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new NativeLibrary(arch, libraryName, buildId);
            }
        }
    }

    /**
     * Kinds 8 to 15 have their own behaviour; any other kind reaches default and treats obj as a
     * cursor of blobs. obj must be of the type each case casts to, otherwise a ClassCastException
     * is thrown.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 8: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = Database.encoding;
                // Lists each transport context that has at least one event; distinct removes the
                // duplicate rows the join gives for contexts with several events. The rows are
                // mapped by a kind-12 handler through Database.withCursor.
                return (List) Database.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new TaskHandler(12));
            }
            case 9: {
                Throwable error = (Throwable) obj;
                PayloadEncoding encoding = Database.encoding;
                // This never returns. The timeout cause is kept in the SynchronizationException.
                throw new SynchronizationException("Timed out while trying to open db.", error);
            }
            case 10: {
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = Database.encoding;
                // Reads the first column of the first row and falls back to 0 on an empty cursor,
                // so this case never returns null, unlike kind 15.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 11: {
                Throwable error = (Throwable) obj;
                PayloadEncoding encoding = Database.encoding;
                // This never returns. Lock timeouts surface as SynchronizationException with the cause
                // kept.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
            }
            case 12: {
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = Database.encoding;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Column indexes follow the SELECT in kind 8: 1 is the backend name, 2 the
                    // priority and 3 the base64 extras. A null extras column stays null instead of
                    // being decoded.
                    builder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            case 13: {
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = Database.encoding;
                // True when the query returned at least one row; the cursor position is not moved.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
            case 14:
                // Advances the cursor and reports whether a row was there.
                return ((Cursor) obj).moveToNext();
            case 15: {
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = Database.encoding;
                // Returns null when there is no row, so callers can tell a missing row from a
                // stored 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = Database.encoding;
                ArrayList arrayList = new ArrayList();
                // Joins the first-column blobs of all rows in cursor order, in two passes: first
                // sum the lengths to size the result exactly, then copy each chunk at a running
                // offset. Example: blobs of 3 and 5 bytes give an 8-byte array with the second
                // blob starting at offset 5. An empty cursor gives an empty array.
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < arrayList.size(); index++) {
                    byte[] chunk = (byte[]) arrayList.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
        }
    }

    @Override
    public final void onConsentFormLoadFailure(FormError consentFormLoadError) {
        // Only logs the load error's message under the MainViewModel tag; nothing else is done for
        // any kind.
        AppSettings.logError("MainViewModel", String.format("onConsentFormLoadFailure: %s", consentFormLoadError.getMessage()));
    }

    @Override
    public final void onOptionChanged(int id) {
        // Kinds 2, 3 and 4 save to defaultFilterBy, defaultSortBy and cacheViewSize; every other
        // kind saves to SDCard. apply() updates the in-memory preferences at once and writes to
        // disk in the background.
        switch (this.kind) {
            case 2: {
                SharedPreferences.Editor editor = AppSettings.preferences.edit();
                editor.putInt("defaultFilterBy", id);
                editor.apply();
                return;
            }
            case 3: {
                SharedPreferences.Editor editor = AppSettings.preferences.edit();
                editor.putInt("defaultSortBy", id);
                editor.apply();
                return;
            }
            case 4: {
                SharedPreferences.Editor editor = AppSettings.preferences.edit();
                editor.putInt("cacheViewSize", id);
                editor.apply();
                return;
            }
            default: {
                SharedPreferences.Editor editor = AppSettings.preferences.edit();
                editor.putInt("SDCard", id);
                editor.apply();
                return;
            }
        }
    }

    /**
     * The kind is fixed here, so each method of this instance always takes the same branch.
     */
    public TaskHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components as they are, whatever the kind.
        return componentRegistrar.getComponents();
    }

    @Override
    public final void onConsentEvent(ConsentEvent consentEvent) {
    }

    @Override
    public final void onFailure(Exception exc) {
    }
}
