/*
 * Declares an empty abstract class with no fields or methods.
 */
package blur;

public abstract class BlurSnapshot {
}
