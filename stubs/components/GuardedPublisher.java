// Stand-in for a Firebase type (dead AdHolder branch): the event publisher limited to the allowed events.
package components;

import java.util.Set;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;

public class GuardedPublisher implements Publisher {
    public final Set allowedEvents;
    public final Publisher delegate;

    public GuardedPublisher(Set allowedEvents, Publisher delegate) {
        this.allowedEvents = allowedEvents;
        this.delegate = delegate;
    }

    @Override
    public void publish(Event<?> event) {}
}
