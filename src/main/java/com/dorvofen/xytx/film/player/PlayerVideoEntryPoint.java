/*
 * Declares the activity-component entry point whose generated implementation injects
 * PlayerVideoActivity; Hilt_PlayerVideoActivity.inject casts its component to this type.
 */
package com.dorvofen.xytx.film.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlayerVideoActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface PlayerVideoEntryPoint {
  void injectPlayerVideoActivity(PlayerVideoActivity arg0);
}
