/*
 * On attach, builds a Hilt context wrapper around the host context and injects members once
 * through MeFragmentEntryPoint, using a lazily created FragmentComponentManager. getContext and
 * the layout inflater both hand out that wrapper, so views and context lookups resolve through the
 * fragment's component. View models come from Hilt's fragment factory, which wraps the default
 * one.
 */
package com.dorvofen.xytx.film.me;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ads.BaseAdsFragment;

import org.dradanix.ioliya.base.core.BaseViewModel;

/**
 * 对父类fragment的包装
 *
 * <p>为 {@link MeFragment} 提供 Hilt 注入，并作为其父类。
 *
 */
public abstract class MeBaseFragment<VM extends BaseViewModel, V extends ViewBinding> extends BaseAdsFragment<VM, V> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and reused afterwards; onAttach(Activity) checks that a later attach
   * targets the same activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is built; when true, getContext keeps returning
   * the wrapper after detachment instead of null.
   */
  public boolean fragmentGetContextFixDisabled = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads can run for one attach, since Fragment.onAttach(Context) calls the
   * deprecated onAttach(Activity); this flag keeps injection to one run.
   */
  public boolean injected = false;

  /**
   * Returns the generated component for {@link dagger.hilt.internal.GeneratedComponentManagerHolder}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    injectMembers();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached again to another activity, because the wrapper from the
    // first attach would still point at the old host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    injectMembers();
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with the flag false this returns null,
    // with it true the earlier wrapper is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt wrapper so views inflated for this fragment can reach the
    // fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void attachContextWrapper() {
    // Only the first call builds the wrapper and reads the flag; onAttach makes that call while
    // super.getContext() is the attached host.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
    // check keeps creation to one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Hook that componentManager() calls at most once per fragment instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectMembers() {
    if (!injected) {
      // Set before calling the entry point, so a repeat call during injection does not inject
      // again.
      injected = true;
      ((MeFragmentEntryPoint) generatedComponent()).injectMeFragment(((MeFragment) UnsafeCasts.<MeFragment>unsafeCast(this)));
    }
  }
}
