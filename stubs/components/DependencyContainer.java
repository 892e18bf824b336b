// Stand-in for a Firebase type (dead AdHolder branch).
package components;

import inject.DeferredValue;
import inject.ValueProvider;
import java.util.Set;

public interface DependencyContainer {
    ValueProvider providerOf(Class type);
    Object get(Class type);
    Object getQualified(QualifiedType type);
    DeferredValue getDeferred(QualifiedType type);
    ValueProvider getProvider(QualifiedType type);
    Set getSet(QualifiedType type);
}
