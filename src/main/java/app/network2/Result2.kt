package app.network2

/**
 * Error holds a code and message, and Failure wraps a thrown exception.
 */
sealed class Result2 {
    data class Error(val code: Int, val errorMsg: String) : Result2()
    data class Failure(val throwable: Throwable) : Result2()
    data class Success(val data: Any?) : Result2()
}
