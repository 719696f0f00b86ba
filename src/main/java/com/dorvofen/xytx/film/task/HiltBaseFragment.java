/*
 * Connects a generic ads fragment base to Hilt's fragment component. On attach it wraps the host
 * context once, checks the fragment was not re-attached to another activity, then injects once
 * through the FreeDurationTaskFragmentInjector entry point. getContext and the layout inflater
 * hand out that wrapper, so views and lookups see the component. The component manager is built
 * lazily under a lock and also backs the default ViewModel factory.
 */
package com.dorvofen.xytx.film.task;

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

public abstract class HiltBaseFragment<VM extends BaseViewModel, V extends ViewBinding> extends BaseAdsFragment<VM, V> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager; it is
     * assigned at most once.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is first made; when true, getContext keeps
     * returning the wrapper after detach.
     */
    public boolean disableGetContextFix = false;
    public final Object componentLock = new Object();

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads can run for one attach, since the Context overload calls the
     * Activity one; setting the flag first makes the second call a no-op.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FreeDurationTaskFragmentInjector) generatedComponent()).inject(
                    ((FreeDurationTaskFragment) UnsafeCasts.unsafeCast(this))
            );
        }
    }
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper msg = contextWrapper;
        // Only a wrapper left from an earlier attach is checked, so re-attaching to a different
        // activity fails here instead of reusing the old wrapper.
        Preconditions.checkState(msg == null || FragmentComponentManager.findActivity(msg) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
public boolean injected = false;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper gives every view inflated through this inflater the Hilt-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Nullable
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @NonNull
    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock keeps two threads that both saw null from
                // building two managers.
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
