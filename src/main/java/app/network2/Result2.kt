/*
 * Outcome of a call: data, an error code with message, or a thrown failure.
 */
package app.network2

sealed class Result2<out T> {
    data class Error(val code: Int, val errorMsg: String) : Result2<Nothing>()
    data class Failure(val throwable: Throwable) : Result2<Nothing>()
    data class Success<out T>(val data: T) : Result2<T>()
}
