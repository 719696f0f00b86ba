package app.ads;

import com.dorvofen.xytx.film.base.BaseAdsActivity;
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter;

public abstract class BaseActivityInjector {
  /**
   * Writes the field directly, so reporter must stay visible in BaseAdsActivity.
   */
  public static void injectAdReporter(BaseAdsActivity<?, ?> instance, AdEventReporter reporter) {
    instance.reporter = reporter;
  }
}
