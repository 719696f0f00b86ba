/*
 * HiltVMFragment.inject casts its generated component to this interface and calls inject at most
 * once per fragment, guarded by its injected flag.
 */
package com.dorvofen.xytx.film.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects {@link HomeCategoryFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = HomeCategoryFragment.class
)
@GeneratedEntryPoint
public interface HomeCategoryEntryPoint {
  void inject(HomeCategoryFragment injectedFragment);
}
