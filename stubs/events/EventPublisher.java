// Stand-in for a Firebase type (dead AdHolder branch).
package events;

public interface EventPublisher {}
