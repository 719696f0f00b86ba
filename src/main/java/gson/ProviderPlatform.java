package gson;

import inject.Preconditions2;
import inject.Provider;

import app.network2.ApiClient;

/** Provides the API client instance. */
public abstract class ProviderPlatform implements Provider {
    /**
     * The companion lookup's result is checked non-null before it is returned.
     */
    public static ApiClient requireProvider() {
        return (ApiClient) Preconditions2.checkNotNull(GsonFactory.instance.createProvider());
    }
}
