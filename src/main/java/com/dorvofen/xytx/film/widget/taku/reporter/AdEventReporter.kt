package com.dorvofen.xytx.film.widget.taku.reporter

import com.anythink.core.api.ATAdInfo

/**
 * Reports one ad event of a scene; [AdReporterImpl] sends it to the app server.
 */
interface AdEventReporter {
    fun report(adType: AdType, eventType: AdEventType, info: ATAdInfo, adScene: String)
}
