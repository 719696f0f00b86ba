/*
 * A declaration parameter with a type, a vararg flag and a default-value flag.
 */
package app.methods;

public interface ParameterModel extends DeclarationModel {
    TypeModel getType();

    boolean isVararg();

    boolean hasDefault();
}
