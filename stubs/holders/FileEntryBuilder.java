// Stand-in for a Crashlytics type (dead TaskHandler branch).
package holders;

public class FileEntryBuilder {
    public Object contents, filename;
    public FileEntryBuilder(int kind, int flags) {}
}
