// Stand-in for a Crashlytics type (dead AdHolder branch).
package work;

public class WriteTask {
    public WriteTask(int kind, Object entry) {}
}
