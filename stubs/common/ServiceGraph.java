// Stand-in for a datatransport type (dead AdHolder branch).
package common;

public class ServiceGraph {
    public Object contextSource, executorSource, clockSource, uptimeSource, backendSource;
}
