/*
 * Holds the same class-name string as FreeDurationVmNames, in its own reassignable static field.
 */
package com.dorvofen.xytx.film.task.vm;

/**
 * 免费时长(FreeDuration) ViewModel 的完整类名。
 */
public abstract class FreeDurationVmRegistry {

    public static String vmClassName = "com.dorvofen.xytx.film.task.vm.FreeDurationVM";
}
