// Stand-in for a Firebase type (dead AdHolder branch).
package inject;

public interface ValueProvider {}
