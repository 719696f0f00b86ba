package ad.core;

import app.core.FilmApi;
import app.network2.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供 FilmApi 实例，结果不允许为空。
 */
public abstract class AdResultResolver implements Factory<FilmApi> {

    public static FilmApi resolveAdResult(ApiClient holder) {
        // The service from ApiClient goes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(ReporterHelper.instance.asAdResult(holder));
    }
}
