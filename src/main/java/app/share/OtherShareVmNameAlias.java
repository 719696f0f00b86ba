package app.share;

/**
 * Separate mutable copy; updating OtherShareVmNameRef.className does not change this one.
 */
public abstract class OtherShareVmNameAlias {
    /** Fully qualified class name of OtherShareViewModel. */
    public static String className = "viewmodel.OtherShareViewModel";
}
