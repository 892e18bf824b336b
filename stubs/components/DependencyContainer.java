// Stand-in for a Firebase type (dead AdHolder branch).
package components;

import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import java.util.Set;

public interface DependencyContainer {
    Provider providerOf(Class type);
    Object get(Class type);
    Object getQualified(Qualified type);
    Deferred getDeferred(Qualified type);
    Provider getProvider(Qualified type);
    Set getSet(Qualified type);
}
