package org.dradanix.ioliya.base.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.network2.Result2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.CancellationException

abstract class BaseRepository {

    /**
     * Whatever the block returns is wrapped in Success, and any exception it throws becomes
     * Failure.
     */
    fun handResString(block: suspend () -> Any): Flow<Result2> = flow {

        emit(Result2.Success(block.invoke()))

    }.catch { e ->

        if (e is CancellationException) throw e

        // Cancellation is rethrown just above so collectors still stop. Only other errors are
        // logged and emitted.
        e.printStackTrace()

        Logger.logError("handResString", "e:${e.message}")

        emit(Result2.Failure(e))
    }

    fun createJsonBody(json: String):RequestBody{
        return json.toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    companion object
}
