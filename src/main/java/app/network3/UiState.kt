/*
 * UI states for a request, keyed by an optional tag: loading with a type, completed with an error
 * flag, or failed.
 */
package app.network3

sealed class UiState {
    data class Loading(
        val loading: Boolean,
        val type: Int,
        val tag: String?,
    ) : UiState()

    data class Completed(
        val hasError: Boolean,
        val tag: String?,
    ) : UiState()

    data class Error(
        val code: Int,
        val message: String,
        val tag: String?,
    ) : UiState()
}
