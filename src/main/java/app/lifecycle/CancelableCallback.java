package app.lifecycle;

/**
 * Cancelable base whose cancel does nothing unless a subclass overrides it.
 */
public abstract class CancelableCallback implements Cancelable {
    public void cancel() {
    }
}
