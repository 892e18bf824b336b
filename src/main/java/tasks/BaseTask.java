/*
 * An empty, non-final base class with no fields or methods.
 */
package tasks;

public class BaseTask {
}
