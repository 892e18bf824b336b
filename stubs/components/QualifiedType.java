// Stand-in for a Firebase type (dead AdHolder branch).
package components;

public class QualifiedType {
    public static QualifiedType of(Class type) { return null; }
}
