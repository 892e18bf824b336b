// Stand-in for a Crashlytics type (dead AdHolder branch).
package exec;

public class SerialExecutor {
    public void submit(Object task) {}
}
