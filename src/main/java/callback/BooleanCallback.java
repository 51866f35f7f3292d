package callback;

/**
 * Receives a yes/no result, for example whether an ad counts as watched.
 */
public interface BooleanCallback {
    void invoke(boolean value);
}
