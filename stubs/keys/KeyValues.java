// Stand-in for a Crashlytics type (dead AdHolder branch).
package keys;

public class KeyValues {
    public boolean put(String value) { return false; }
}
