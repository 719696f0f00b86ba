/*
 * Hilt entry point installed in the activity component whose single method injects a
 * LauncherActivity; Hilt_LauncherActivity calls it through its component.
 */
package com.dorvofen.xytx.film.launcher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LauncherActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LauncherEntryPoint {
  void injectLauncherActivity(LauncherActivity launcherActivity);
}
