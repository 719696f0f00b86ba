/*
 * Declares the entry point Hilt's activity component implements, so Hilt_SearchActivity can inject
 * SearchActivity's fields.
 */
package com.dorvofen.xytx.film.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchActivityInjector {
    void inject(SearchActivity activity);
}
