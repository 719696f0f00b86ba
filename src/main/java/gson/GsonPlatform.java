/*
 * Each call builds a new Gson through GsonFactory, and the Dagger not-null check throws if that
 * call yields null.
 */
package gson;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the Gson instance. */
public abstract class GsonPlatform implements Factory {

    public static Gson requireGson() {
        return (Gson) Preconditions.checkNotNullFromProvides(GsonFactory.instance.createGson());
    }
}
