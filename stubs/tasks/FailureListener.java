// Stand-in for a GMS tasks type (dead TaskHandler branch).
package tasks;

public interface FailureListener {
    void onFailure(Exception error);
}
