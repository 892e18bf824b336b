// Stand-in for a datatransport type (dead TaskHandler branch).
package errors;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message, Throwable cause) { super(message, cause); }
}
