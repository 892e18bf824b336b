// Stand-in for a Firebase type (dead TaskHandler branch).
package core;

import com.google.firebase.components.ComponentRegistrar;
import java.util.List;

public interface ComponentProvider {
    List getComponents(ComponentRegistrar registrar);
}
