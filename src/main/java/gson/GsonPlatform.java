package gson;

import com.google.gson.Gson;

import inject.Preconditions2;
import inject.Provider;

/** Provides the Gson instance. */
public abstract class GsonPlatform implements Provider {

    /**
     * Every call yields a fresh Gson, checked non-null before return.
     */
    public static Gson requireGson() {
        return (Gson) Preconditions2.checkNotNull(GsonFactory.instance.createGson());
    }
}
