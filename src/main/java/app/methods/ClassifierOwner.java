package app.methods;

/** A model that owns a classifier. */
public interface ClassifierOwner extends NamedElement {
    /**
     * The owned classifier; the name comes from NamedElement.
     */
    JavaClassifierType getClassifier();
}
