package com.dorvofen.xytx.film.me.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * ActivityComponent entry point; Hilt_TeenageModeActivity passes the TeenageModeActivity instance whose fields get filled.
 */
@OriginatingElement(
    topLevelClass = TeenageModeActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface TeenageModeEntryPoint {
  void injectTeenageModeActivity(TeenageModeActivity arg0);
}
