/*
 * Hooks a fragment into Hilt. On attach it wraps the host context in a component-aware
 * ContextWrapper, then injects the HomeFragment subclass once through HomeFragmentEntryPoint. The
 * component comes from a FragmentComponentManager that is built lazily under componentLock.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views
 * reach that component. ViewModel creation goes through Hilt's factory.
 */
package com.dorvofen.xytx.film.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Hilt base class that supplies the component context and injects {@link HomeFragment}.
 */
public abstract class HiltHomeFragment<VM extends BaseViewModel, V extends ViewBinding> extends BaseAdsFragment<VM, V> implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;

    /**
     * Read from the host context at the same time as componentContext. When true, getContext keeps
     * returning the wrapper after the host is gone.
     */
    public boolean getContextFixDisabled = false;

    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset, so an instance is injected once even when both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (componentContext == null) {
            // Only the first call wraps. Later attaches keep this wrapper, which is why
            // onAttach(Activity) checks that the activity still matches.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                // This second check runs inside the lock, so a thread that waited here reuses the
                // manager another thread just built.
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((HomeFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {

        // With the fix enabled, a detached fragment answers null. With it disabled, the wrapper
        // built earlier is returned instead.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if this instance was already wrapped for a different
        // activity, for example when it outlives its host.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper, so views inflated with this inflater reach the fragment's
        // component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
