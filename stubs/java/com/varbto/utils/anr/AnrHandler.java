// Stand-in for com.varbto.utils.anr.AnrHandler (ANR watchdog SDK, not on Maven Central): the type only, no member is called.
package com.varbto.utils.anr;

/**
 * The ANR handler that app.anr.AnrHandlerHolder keeps.
 */
public interface AnrHandler {
}
