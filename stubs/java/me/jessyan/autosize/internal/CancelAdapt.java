// Stand-in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize, not on Maven Central).
package me.jessyan.autosize.internal;

/**
 * Marks an activity or fragment that keeps the system density. No screen adaptation runs in this
 * build, so the mark has no effect.
 */
public interface CancelAdapt {
}
