/*
 * Declares the inject method that HiltInformationFragment calls on its cast component, installed
 * in FragmentComponent for InformationFragment.
 */
package com.dorvofen.xytx.film.info;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
  topLevelClass = InformationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InformationFragmentEntryPoint {
  void inject(InformationFragment informationFragment);
}
