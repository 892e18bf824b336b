// Stand-in for a Firebase type (dead AdHolder branch).
package components;

import java.util.Set;

public class ComponentDefinition {
    public Set<Dependency> dependencies;
    public Set publishedEvents;
}
