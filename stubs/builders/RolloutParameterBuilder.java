// Stand-in for a Crashlytics type (dead TaskHandler branch).
package builders;

public class RolloutParameterBuilder {
    public Object rolloutAssignment, parameterValue, parameterKey;
    public long templateVersion;
    public RolloutParameterBuilder(int kind) {}
    public Object build() { return null; }
}
