package org.dradanix.ioliya.base.widget.state

/**
 * The page states a ComponentsHolder can show over its content.
 */
enum class ViewType {
    LOADING,
    EMPTY,
    ERROR,
}
