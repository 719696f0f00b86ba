/*
 * Holds the class name in a public non-final static, so any caller can reassign it.
 */
package com.dorvofen.xytx.film.task.vm;

/**
 * 免费时长(FreeDuration) ViewModel 的完整类名。
 */
public abstract class FreeDurationVmNames {

    public static String vmClassName = "com.dorvofen.xytx.film.task.vm.FreeDurationVM";
}
