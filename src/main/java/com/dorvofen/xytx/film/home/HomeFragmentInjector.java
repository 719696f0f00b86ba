package com.dorvofen.xytx.film.home;

import app.command.CommandHub;

/**
 * Injects dependencies into {@link HomeFragment} for Hilt.
 */
public abstract class HomeFragmentInjector {
  /**
   * Writes the field directly, so appEventHubs must stay visible to this package.
   */
  public static void injectDependency(HomeFragment target, CommandHub commandHub) {
    target.appEventHubs = commandHub;
  }
}
