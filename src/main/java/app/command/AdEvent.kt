/*
 * Sealed event type whose one case carries an ad behavior and ad code.
 */
package app.command

sealed class AdEvent {
    data class AddLookVideoTime(val adBehavior: String, val adCode: String) : AdEvent()
}
