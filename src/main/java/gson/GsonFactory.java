package gson;

import com.google.gson.Gson;

import app.network2.ApiClient;

/** Creates the Gson instance and the API client. */
public final class GsonFactory {
    public static final GsonFactory instance = new GsonFactory();

    /**
     * Delegates to ApiClient.Companion.getInstance(); no client is built here.
     */
    public final ApiClient createProvider() {
        return ApiClient.Companion.getInstance();
    }

    /**
     * Each call builds a new default Gson; nothing is cached.
     */
    public final Gson createGson() {
        return new Gson();
    }
}
