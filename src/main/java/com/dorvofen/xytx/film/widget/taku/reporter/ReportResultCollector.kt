/*
 * Checks each Result2 from the report flow: success is logged with the event type, Error becomes a
 * ServerException and Failure rethrows its throwable, ending collection so the caller's catch
 * handles it.
 */
package com.dorvofen.xytx.film.widget.taku.reporter

import app.network3.Logger
import kotlinx.coroutines.flow.FlowCollector
import org.dradanix.ioliya.base.net.exception.ServerException
import app.network2.Result2

class ReportResultCollector(
    private val eventType: String
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        when (value) {
            is Result2.Success -> {
                Logger.logError("AdReporter", "report ok event=$eventType")
            }
            is Result2.Error -> throw ServerException(value.code, value.errorMsg)
            is Result2.Failure -> throw value.throwable
        }
    }
}
