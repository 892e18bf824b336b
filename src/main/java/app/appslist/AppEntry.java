/*
 * Holds one installed app's mutable record, as collected by AppsDataRepository.load and ordered by
 * AppComparator, plus a helper that finds the app's install location. The repository keeps an
 * entry only when it is visible, and it writes starred entries back to preferences.
 */
package app.appslist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;

import org.xmlpull.v1.XmlPullParser;

import settings.AppSettings;

// This is a "dumb" data class - It has less functionality and more flexibility
// than a POJO, so is not immutable and lacks "correctness"
@SuppressWarnings ({"WeakerAccess", "PublicField"})
public final class AppEntry {
    public String label;
    public long installTime = 0;
    // When set, AppComparator's combined size key counts no app bytes for this entry, and its
    // cache key never flags the entry as movable.
    public boolean onSdCard = false;
    public boolean movable = false;
    public Drawable icon = null;
    public long appBytes = 0;
    public String version = null;
    public long dataBytes = 0;
    public String installerName = null;
    public long cacheBytes = 0;
    public String storagePath = null;
    public long updateTime = 0;
    public String category = null;
    public boolean starred = false;
    public boolean selected = false;
    public boolean visible = false;
    public String packageName = null;
    public boolean isSystem = false;

    // From Lollipop on, the value comes straight from PackageInfo. Before that, the app's own
    // AndroidManifest.xml is read through a package context.
    public static int getInstallLocation(Context context, PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return packageInfo.installLocation;
        else {
            // This default is returned when the manifest can't be opened, has no installLocation
            // attribute, or fails to parse.
            int loc = PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY;
            try (XmlResourceParser parser = context.createPackageContext(packageInfo.packageName, 0).getAssets().openXmlResourceParser("AndroidManifest.xml")) {
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.nextToken()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (parser.getName().matches("manifest")) {
                            // Start of manifest section - parse attributes
                            int count = parser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                if (parser.getAttributeName(i).matches("installLocation")) {
                                    // A value that is not an integer throws NumberFormatException,
                                    // which is caught below and leaves loc at its default.
                                    loc = Integer.parseInt(parser.getAttributeValue(i));
                                    break;
                                }
                            }
                        }
                        // Only the first start tag is examined, whatever its name, so the scan
                        // ends after the root element.
                        break;
                    }
                }
            } catch (Exception e) {
                AppSettings.logError("AppData", "getInstallLocation->error getting package: " + packageInfo.packageName);
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return loc;
        }
    }
}
