/*
 * Hilt entry point installed in the fragment component whose single method injects a MeFragment;
 * MeBaseFragment casts its component to this type.
 */
package com.dorvofen.xytx.film.me;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MeFragmentEntryPoint {
  void injectMeFragment(MeFragment meFragment);
}
