package app.methods;

/** Wraps another type and exposes it. */
public interface TypeWrapper extends TypeModel {
    /**
     * A wrapper is itself a TypeModel, so the wrapped type may be another wrapper.
     */
    TypeModel getUnderlyingType();
}
