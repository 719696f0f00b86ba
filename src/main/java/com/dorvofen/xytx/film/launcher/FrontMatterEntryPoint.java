/*
 * Hilt entry point installed in the activity component; its single method injects a
 * FrontMatterActivity, and Hilt_FrontMatterActivity reaches it by casting its component.
 */
package com.dorvofen.xytx.film.launcher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FrontMatterActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FrontMatterEntryPoint {
  void injectFrontMatterActivity(FrontMatterActivity frontMatterActivity);
}
