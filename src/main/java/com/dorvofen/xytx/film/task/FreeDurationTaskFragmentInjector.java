/*
 * Declares the Hilt entry point, installed in the fragment component, through which the generated
 * component injects dependencies into a FreeDurationTaskFragment.
 */
package com.dorvofen.xytx.film.task;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FreeDurationTaskFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FreeDurationTaskFragmentInjector {
  void inject(FreeDurationTaskFragment freeDurationTaskFragment);
}
