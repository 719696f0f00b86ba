/*
 * Declares the inject method that HiltHomeFragment calls on its cast component, installed in
 * FragmentComponent for HomeFragment.
 */
package com.dorvofen.xytx.film.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFragmentEntryPoint {
  void inject(HomeFragment homeFragment);
}
