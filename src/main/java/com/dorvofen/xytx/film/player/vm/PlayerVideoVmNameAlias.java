/*
 * Keeps the player video view-model's fully qualified class name in a mutable static string.
 */
package com.dorvofen.xytx.film.player.vm;

public abstract class PlayerVideoVmNameAlias {
    public static String className = "com.dorvofen.xytx.film.player.vm.PlayerVideoVM";
}
