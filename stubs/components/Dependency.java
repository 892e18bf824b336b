// Stand-in for a Firebase type (dead AdHolder branch).
package components;

import com.google.firebase.components.Qualified;

public class Dependency {
    public int injection;
    public Qualified qualified;
    public boolean isSet() { return false; }
}
