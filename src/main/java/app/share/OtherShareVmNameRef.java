package app.share;

/**
 * className is not final, so any caller can reassign it at runtime.
 */
public abstract class OtherShareVmNameRef {
    /** Fully qualified class name of OtherShareViewModel. */
    public static String className = "viewmodel.OtherShareViewModel";
}
