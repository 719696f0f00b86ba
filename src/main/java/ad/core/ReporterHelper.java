/*
 * Adapts the two injected inputs: the reporter implementation is handed back unchanged as its
 * interface, and the API service is requested from the client on every call.
 */
package ad.core;

import app.core.FilmApi;
import app.network2.ApiClient;

import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter;
import com.dorvofen.xytx.film.widget.taku.reporter.AdReporterImpl;

/**
 * 提供广告上报器与接口服务实例的帮助类。
 */
public final class ReporterHelper {

    /**
     * Single shared instance used by both resolvers' static methods.
     */
    public static final ReporterHelper instance = new ReporterHelper();

    /**
     * AdReporterImpl 即 AdEventReporter 的实现，直接返回。
     */
    public AdEventReporter asReporter(AdReporterImpl takuReporter) {
        return takuReporter;
    }

    /**
     * 通过 ApiClient 创建 FilmApi 服务实例。
     */
    public FilmApi asAdResult(ApiClient holder) {
        return holder.getService(FilmApi.class);
    }
}
