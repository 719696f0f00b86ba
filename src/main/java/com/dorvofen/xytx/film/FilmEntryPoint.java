package com.dorvofen.xytx.film;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FilmEntryPoint {
  /**
   * Hilt_MainActivity casts its activity component to this type and calls this once per instance.
   */
  void injectMainActivity(MainActivity mainActivity);
}
