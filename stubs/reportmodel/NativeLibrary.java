// Stand-in for a Crashlytics type (dead TaskHandler branch).
package reportmodel;

public class NativeLibrary {
    public NativeLibrary(String arch, String libraryName, String buildId) {}
}
