// Stand-in for a Firebase type (dead TaskHandler branch).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
