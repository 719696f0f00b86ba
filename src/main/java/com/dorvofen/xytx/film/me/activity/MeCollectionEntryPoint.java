/*
 * Declares the Hilt entry point, installed in the activity component, whose generated
 * implementation injects dependencies into MeCollectionActivity.
 */
package com.dorvofen.xytx.film.me.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeCollectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface MeCollectionEntryPoint {
  void injectMeCollectionActivity(MeCollectionActivity arg0);
}
