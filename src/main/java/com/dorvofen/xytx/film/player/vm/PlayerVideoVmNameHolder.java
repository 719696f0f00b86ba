package com.dorvofen.xytx.film.player.vm;

/**
 * Holds the player video ViewModel class name.
 */
public abstract class PlayerVideoVmNameHolder {
    /**
     * Same value as PlayerVideoVmNameAlias.className, so keep the two in step.
     */
    public static String className = "com.dorvofen.xytx.film.player.vm.PlayerVideoVM";
}
