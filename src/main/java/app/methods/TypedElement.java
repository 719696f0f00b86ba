package app.methods;

/** A model that has a declared type. */
public interface TypedElement extends NamedElement {
    /**
     * The declared type may itself be a TypeWrapper.
     */
    TypeModel getDeclaredType();
}
