// Stand-in for a Crashlytics type (dead TaskHandler branch).
package reportmodel;

public class FileContents {
    public FileContents(String filename, byte[] contents) {}
}
