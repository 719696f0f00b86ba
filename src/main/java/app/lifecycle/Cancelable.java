package app.lifecycle;

/**
 * Something that can be cancelled; CancelableCallback implements it with an empty cancel.
 */
public interface Cancelable {
    void cancel();
}
