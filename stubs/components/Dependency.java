// Stand-in for a Firebase type (dead AdHolder branch).
package components;

public class Dependency {
    public int injection;
    public QualifiedType qualified;
    public boolean isSet() { return false; }
}
