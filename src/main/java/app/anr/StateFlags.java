/*
 * Holds one static initialized flag, which stays false until code sets it.
 */
package app.anr;

public abstract class StateFlags {

    public static boolean initialized = false;
}
