/*
 * Holds the fully qualified StartVM class name in a mutable static field.
 */
package com.dorvofen.xytx.film.launcher.vm;

/**
 * 存放启动界面vm的类名
 */
public abstract class StartVmClassNames {
    public static String startVmClassName = "com.dorvofen.xytx.film.launcher.vm.StartVM";
}
