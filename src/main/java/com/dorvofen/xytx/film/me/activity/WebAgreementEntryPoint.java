/*
 * Declares the Hilt entry point, installed in the activity component, whose generated
 * implementation injects dependencies into WebAgreementActivity.
 */
package com.dorvofen.xytx.film.me.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebAgreementActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface WebAgreementEntryPoint {
  void injectWebAgreementActivity(WebAgreementActivity arg0);
}
