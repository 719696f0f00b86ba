package ad.core;

import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter;
import com.dorvofen.xytx.film.widget.taku.reporter.AdReporterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供 AdEventReporter 实例，结果不允许为空。
 */
public abstract class AdReporterResolver implements Factory<AdEventReporter> {

    public static AdEventReporter resolveReporter(AdReporterImpl netTakuComponent) {
        // The reporter is the caller's argument, passed through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(ReporterHelper.instance.asReporter(netTakuComponent));
    }
}
