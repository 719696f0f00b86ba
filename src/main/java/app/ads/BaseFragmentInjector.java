package app.ads;

import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter;

public abstract class BaseFragmentInjector {
  /**
   * Writes the field directly, so reporter must stay visible in BaseAdsFragment.
   */
  public static void injectAdReporter(BaseAdsFragment<?, ?> instance, AdEventReporter reporter) {
    instance.reporter = reporter;
  }
}
