package ad.core;

import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter;
import com.dorvofen.xytx.film.widget.taku.reporter.AdReporterImpl;

import inject.Preconditions2;
import inject.Provider;

/**
 * 提供 AdEventReporter 实例，结果不允许为空。
 */
public abstract class AdReporterResolver implements Provider {

    public static AdEventReporter resolveReporter(AdReporterImpl netTakuComponent) {
        // The reporter is the caller's argument, passed through Preconditions2.checkNotNull.
        return Preconditions2.checkNotNull(ReporterHelper.instance.asReporter(netTakuComponent));
    }
}
