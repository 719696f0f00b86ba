package com.dorvofen.xytx.film;

import app.command.CommandHub;

public abstract class MainActivityInjector {
  /**
   * Assigns the field directly, so appEventHubs must stay non-private in MainActivity.
   */
  public static void injectCommandHub(MainActivity mainActivity, CommandHub commandHub) {
    mainActivity.appEventHubs = commandHub;
  }
}
