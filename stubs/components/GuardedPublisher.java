// Stand-in for a Firebase type (dead AdHolder branch): the event publisher limited to the allowed events.
package components;

import java.util.Set;

import events.EventPublisher;

public class GuardedPublisher implements EventPublisher {
    public final Set allowedEvents;
    public final EventPublisher delegate;

    public GuardedPublisher(Set allowedEvents, EventPublisher delegate) {
        this.allowedEvents = allowedEvents;
        this.delegate = delegate;
    }
}
