package com.dorvofen.xytx.film.widget.taku.reporter

/**
 * The user action sent as adBehavior. getName() is the wire value; "reward" is the one the
 * free-time report also sends.
 */
enum class AdEventType(private val value: String) {
    ShowEvent("show"),
    ClickEvent("click"),
    CloseEvent("close"),
    SkipEvent("skip"),
    RewardEvent("reward");

    fun getName(): String = value
}
