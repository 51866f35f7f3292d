package callback;

/**
 * Runs when a load fails.
 */
public interface FailedCallback {
    void invoke();
}
