package ad.core;

import app.core.FilmApi;
import app.network2.ApiClient;

import inject.Preconditions2;
import inject.Provider;

/**
 * 提供 FilmApi 实例，结果不允许为空。
 */
public abstract class AdResultResolver implements Provider {

    public static FilmApi resolveAdResult(ApiClient holder) {
        // The service from ApiClient goes through Preconditions2.checkNotNull.
        return Preconditions2.checkNotNull(ReporterHelper.instance.asAdResult(holder));
    }
}
