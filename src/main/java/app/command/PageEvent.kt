/*
 * Sealed event type whose single case carries a page message string.
 */
package app.command

sealed class PageEvent {
    data class PageIndex(val msg: String) : PageEvent()
}
