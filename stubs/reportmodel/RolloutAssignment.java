// Stand-in for a Crashlytics type (dead TaskHandler branch).
package reportmodel;

public class RolloutAssignment {
    public RolloutAssignment(String rolloutId, String variantId) {}
}
