package com.dorvofen.xytx.film.home.fragment;

import app.command.CommandHub;

/**
 * Injects dependencies into {@link OneFragment} for Hilt.
 */
public abstract class OneFragmentInjector {
    /**
     * Writes the field directly, so appEventHubs must stay visible to this package.
     */
    public static void injectDependency(OneFragment target, CommandHub commandHub) {
        target.appEventHubs = commandHub;
    }
}
