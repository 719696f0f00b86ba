/*
 * Returns ApiClient's shared instance through GsonFactory, and Dagger's not-null check throws if
 * that instance is null.
 */
package gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network2.ApiClient;

/** Provides the API client instance. */
public abstract class ProviderPlatform implements Factory {
    public static ApiClient requireProvider() {
        return (ApiClient) Preconditions.checkNotNullFromProvides(GsonFactory.instance.createProvider());
    }
}
