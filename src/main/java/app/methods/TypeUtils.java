package app.methods;

public abstract class TypeUtils {
    /** True for a wildcard that has a bound and is not a star. */
    public static final boolean hasBound(TypeModel type) {
        // Anything but a WildcardTypeModel, including null, makes the result false.
        WildcardTypeModel wildcard = type instanceof WildcardTypeModel ? (WildcardTypeModel) type : null;

        return wildcard != null &&
                wildcard.getBound() != null &&
                !wildcard.isStar();
    }
}
