/*
 * Empty interface; implementors must supply every TypeSystemContext and TypeEqualityChecker
 * method.
 */
package app.types;

public interface DefaultTypeSystemContext extends TypeSystemContext {
}
