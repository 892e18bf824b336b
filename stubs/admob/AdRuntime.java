// Stand-in for a Mobile Ads type (dead AdHolder branch).
package admob;

public class AdRuntime {
    public static AdRuntime shared;
    public AdRuntime session;
    public Object current() { return null; }
}
