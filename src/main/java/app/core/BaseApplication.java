/*
 * Hilt application base that owns the singleton component and injects the XYFilmApp instance. The
 * component manager builds FilmComponent on first request, and onCreate injects before calling the
 * parent onCreate, so injected fields are ready there.
 */
package app.core;

import androidx.annotation.NonNull;

import com.dorvofen.xytx.film.app.XYFilmApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends app.base3.BaseApplication implements GeneratedComponentManagerHolder {
    /**
     * The supplier passes this application to ApplicationContextModule, so the built component
     * provides it as the application context.
     */
    public final ApplicationComponentManager appComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return FilmComponent.builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
        }
    });
    public boolean injected = false;

    public void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so a nested call during injection does not inject twice.
            injected = true;

            // The cast relies on the built component implementing ApplicationEntryPoint, as
            // SingletonComponentBase does. The following unsafe cast requires this object to be an
            // XYFilmApp at runtime.
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) generatedComponent();
            entryPoint.injectApp((XYFilmApp) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection must come first so fields are set before the parent's onCreate uses them.
        injectIfNecessary();
        super.onCreate();
    }

    @NonNull
    @Override
    public final ApplicationComponentManager componentManager() {
        return appComponentManager;
    }
}
