/*
 * Hilt base activity that builds an activity-scoped component on demand and uses it to inject
 * PlayerVideoActivity. The constructor registers a context-available listener, so injection
 * happens as soon as a context exists. componentManager lazily creates one
 * ActivityComponentManager, which is then shared by injection, generatedComponent and the
 * saved-state holder. onCreate gives that holder the view-model creation extras, and onDestroy
 * clears it.
 */
package com.dorvofen.xytx.film.player;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorvofen.xytx.film.base.BaseAdsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.dradanix.ioliya.base.core.BaseViewModel;

public abstract class Hilt_PlayerVideoActivity<VM extends BaseViewModel, V extends ViewBinding> extends BaseAdsActivity<VM, V> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PlayerVideoActivity() {
    _registerContextListener();
  }

  private void _setupSavedStateRegistry() {
    SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports invalid, so a holder that is already filled
    // keeps its current extras.
    if (holder.isInvalid()) {
      holder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private void _registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's activity factory, which builds view models from this
    // activity's component.
    return DefaultViewModelFactories.getActivityFactory(Hilt_PlayerVideoActivity.this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the second check under the lock stops two threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @NonNull
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(Hilt_PlayerVideoActivity.this);
  }

  public void inject() {
    if (injected) {
      return;
    }
    // The flag is set before injecting, so a repeated context callback or an explicit call does
    // not inject a second time.
    injected = true;
    ((PlayerVideoEntryPoint) generatedComponent()).injectPlayerVideoActivity((PlayerVideoActivity) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _setupSavedStateRegistry();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The manager already exists from onCreate, so this clears the holder of that same manager
    // after the superclass teardown.
    componentManager().getSavedStateHandleHolder().clear();
  }
}
