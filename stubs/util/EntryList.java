// Stand-in for a Crashlytics type (dead AdHolder branch).
package util;

public class EntryList {
    public EntryList(int size) {}
}
