/*
 * A type model for a wildcard, with a bound that may be null and a star flag.
 */
package app.methods;

public interface WildcardTypeModel extends TypeModel {
    TypeModel getBound();

    boolean isStar();
}
