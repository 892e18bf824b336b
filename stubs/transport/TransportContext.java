// Stand-in for a datatransport type (dead TaskHandler branch).
package transport;

import support.MenuHolder;

public class TransportContext {
    public static MenuHolder builder() { return null; }
}
