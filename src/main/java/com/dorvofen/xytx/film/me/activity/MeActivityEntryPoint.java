package com.dorvofen.xytx.film.me.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * ActivityComponent entry point; Hilt_DisclaimerActivity passes the DisclaimerActivity instance whose fields get filled.
 */
@OriginatingElement(
    topLevelClass = DisclaimerActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface MeActivityEntryPoint {
  void injectDisclaimerActivity(DisclaimerActivity arg0);
}
