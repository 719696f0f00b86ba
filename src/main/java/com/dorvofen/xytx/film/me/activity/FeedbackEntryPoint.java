/*
 * Declares the Hilt entry point, installed in the activity component, whose generated
 * implementation injects dependencies into FeedbackActivity.
 */
package com.dorvofen.xytx.film.me.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface FeedbackEntryPoint {
  void injectFeedbackActivity(FeedbackActivity arg0);
}
