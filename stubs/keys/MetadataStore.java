// Stand-in for a Crashlytics type (dead AdHolder branch).
package keys;

public class MetadataStore {
    public MetadataStore(Object root) {}
}
