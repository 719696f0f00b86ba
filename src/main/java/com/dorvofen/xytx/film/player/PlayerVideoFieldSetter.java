/*
 * Writes a CommandHub into PlayerVideoActivity's appEventHubs field, replacing any earlier value.
 */
package com.dorvofen.xytx.film.player;

import app.command.CommandHub;

public abstract class PlayerVideoFieldSetter {
  public static void setActivityField(PlayerVideoActivity target, CommandHub appEventHubs) {
    target.appEventHubs = appEventHubs;
  }
}
