// Stand-in for a Firebase type (dead AdHolder branch).
package components;

public class GuardedPublisher {}
