/*
 * Declares the fragment-scoped Hilt component. Its supertypes add an injector and the entry points
 * for the home, category, information, me and task fragments to Hilt's entry points for fragment
 * view-model factories and for building views inside fragments.
 */
package app.core;

import com.dorvofen.xytx.film.category.HomeCategoryEntryPoint;
import com.dorvofen.xytx.film.home.HomeFragmentEntryPoint;
import com.dorvofen.xytx.film.home.fragment.OneFragmentEntryPoint;
import com.dorvofen.xytx.film.info.InformationFragmentEntryPoint;
import com.dorvofen.xytx.film.me.MeFragmentEntryPoint;
import com.dorvofen.xytx.film.task.FreeDurationTaskFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's entry point or injector can be obtained from this component by cast only if its
 * interface is listed here.
 */
public abstract class FragmentComponentBase implements
        HomeCategoryEntryPoint,
        HomeFragmentEntryPoint,
        OneFragmentEntryPoint,
        InformationFragmentEntryPoint,
        MeFragmentEntryPoint,
        FreeDurationTaskFragmentInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
