/*
 * Declares the activity-scoped Hilt component as an abstract type whose supertypes define what it
 * must provide. The entry points and injectors for screens across the film, launcher, me, player
 * and search packages sit beside Hilt's own entry points for view-model factories and for building
 * fragment and view components, so one activity component serves all of them.
 */
package app.core;

import com.dorvofen.xytx.film.FilmEntryPoint;
import com.dorvofen.xytx.film.launcher.FrontMatterEntryPoint;
import com.dorvofen.xytx.film.launcher.LauncherEntryPoint;
import com.dorvofen.xytx.film.me.activity.FeedbackEntryPoint;
import com.dorvofen.xytx.film.me.activity.LookFilmEntryPoint;
import com.dorvofen.xytx.film.me.activity.MeActivityComponent;
import com.dorvofen.xytx.film.me.activity.MeActivityEntryPoint;
import com.dorvofen.xytx.film.me.activity.MeCollectionEntryPoint;
import com.dorvofen.xytx.film.me.activity.SettingEntryPoint;
import com.dorvofen.xytx.film.me.activity.TeenageModeEntryPoint;
import com.dorvofen.xytx.film.me.activity.WatchHistoryEntryPoint;
import com.dorvofen.xytx.film.me.activity.WebAgreementEntryPoint;
import com.dorvofen.xytx.film.player.PlayerVideoEntryPoint;
import com.dorvofen.xytx.film.search.SearchActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding a screen's entry point or injector means adding its interface to this list; casting the
 * activity component to an interface not listed here fails at runtime with a ClassCastException.
 */
public abstract class ActivityComponentBase implements FilmEntryPoint
, FrontMatterEntryPoint
, LauncherEntryPoint
, MeActivityComponent
, MeActivityEntryPoint
, FeedbackEntryPoint
, LookFilmEntryPoint
, MeCollectionEntryPoint
, SettingEntryPoint
, TeenageModeEntryPoint
, WatchHistoryEntryPoint
, WebAgreementEntryPoint
, PlayerVideoEntryPoint
, SearchActivityInjector


, ActivityComponent
, DefaultViewModelFactories.ActivityEntryPoint
, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
, FragmentComponentManager.FragmentComponentBuilderEntryPoint
, ViewComponentManager.ViewComponentBuilderEntryPoint
, GeneratedComponent {
}
