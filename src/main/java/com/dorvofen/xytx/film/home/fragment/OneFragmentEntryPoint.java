/*
 * Declares the inject method that HiltOneFragment calls on its cast component, installed in
 * FragmentComponent for OneFragment.
 */
package com.dorvofen.xytx.film.home.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
 topLevelClass = OneFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OneFragmentEntryPoint {
  void inject(OneFragment oneFragment);
}
