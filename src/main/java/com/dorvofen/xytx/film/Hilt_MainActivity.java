/*
 * Wires Hilt injection into the activity lifecycle in a fixed order. The constructor registers a
 * context-available listener that calls injectMembers once, which lazily builds the
 * ActivityComponentManager and hands the activity to its component. After super.onCreate, the
 * saved-state holder receives the default creation extras if it is still invalid; after
 * super.onDestroy it is cleared. The componentManager and injected fields are the state these
 * steps share.
 */
package com.dorvofen.xytx.film;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorvofen.xytx.film.base.BaseAdsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.dradanix.ioliya.base.core.BaseViewModel;

/**
 * Base for MainActivity. It injects that activity's members through FilmEntryPoint
 * and supplies view model factories that can supply dependencies.
 */
public abstract class Hilt_MainActivity<VM extends BaseViewModel, V extends ViewBinding> extends BaseAdsActivity<VM, V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager() sees a fully built manager; stays null
   * until that method first runs.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second context-available call, or one made during injection, does
   * nothing.
   */
  public boolean injected = false;

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so the listener exists before onCreate dispatches the context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
      });
  }

  /**
   * Returns the generated component for {@link dagger.hilt.internal.GeneratedComponentManagerHolder}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initSavedStateHandles() {
    SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
    if (holder.isInvalid()) {
      holder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
          this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two threads that both saw null from each
      // building a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The cast holds only when this object is a MainActivity.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((FilmEntryPoint) generatedComponent()).injectMainActivity(((MainActivity) UnsafeCasts.<MainActivity>unsafeCast(this)));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    componentManager().getSavedStateHandleHolder().clear();
  }
}
