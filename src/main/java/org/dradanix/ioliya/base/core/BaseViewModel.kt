/*
 * Turns request flows into UI state events on one shared stream that screens read through
 * getEvents, with a tag on each event so listeners can tell requests apart. awaitObject suspends
 * for the first unwrapped value and rethrows failures, and awaitObjectOrNull wraps it to return
 * null instead. execute passes every value to a callback, and launchForResult runs execute in
 * viewModelScope. Each path checks NetworkMonitor first; when offline it emits Error, then
 * Completed(hasError = true), and never touches the flow.
 */
package org.dradanix.ioliya.base.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.error.ErrorMapper
import app.network2.Result2
import app.network3.Logger
import app.network3.NetworkMonitor
import app.network3.UiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.dradanix.ioliya.base.net.exception.ServerException
import java.net.UnknownHostException
import kotlin.random.Random

abstract class BaseViewModel : ViewModel() {

    /**
     * With 16 extra slots and DROP_OLDEST, emit never suspends: collectors that fall more than 16
     * events behind lose the oldest ones, and events sent while nothing collects are lost.
     */
    protected val mutableEvents = MutableSharedFlow<UiState>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val events: SharedFlow<UiState> = mutableEvents.asSharedFlow()




    // ✅ 支持类型推导的方法：返回类型可由调用方推导
    suspend fun <T> awaitObject(tag: String , flow: Flow<Result2<T>>): T {
        var isError = false
        if (!NetworkMonitor.isConnected()) {
            // The message gets a suffix from 1 to 1000, such as "msg:537", so two identical
            // failures give different text.
            val err = ErrorMapper.convert(UnknownHostException())
            // 无网络
            mutableEvents.emit(
                UiState.Error(code = err.code,
                    err.errMsg+":"+(Random.nextInt(1000) + 1),
                    tag = tag)
            )
            mutableEvents.emit(UiState.Completed(hasError = true,tag))
            // 无网络：抛出转换后的异常
            throw err
        }
        return try {


            // Only the first item is taken and the rest of the flow is cancelled; an empty flow
            // throws and is reported as an error.
            flow.map { value ->
                when (value) {
                    is Result2.Success -> value.data
                    is Result2.Error   -> throw ServerException(value.code, value.errorMsg)
                    is Result2.Failure -> throw value.throwable
                }
            }.first()
        } catch (ce: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown before the general catch so it is not reported as an Error;
            // the finally block still emits Completed(false).
            throw ce
        } catch (t: Throwable) {
            isError = true
            val err = ErrorMapper.convert(t)
            // Unlike execute, this error message also carries the random suffix.
            mutableEvents.emit(UiState.Error(err.code, err.errMsg+":"+(Random.nextInt(1000) + 1), tag))
            throw t // 再抛给调用方处理
        } finally {
            // Runs on success, failure and cancellation, so every call ends with exactly one
            // Completed event; isError is true only after a caught failure.
            mutableEvents.emit(UiState.Completed(isError,tag))
        }
    }

    /**
     * T is bound to Any, so a null result can only mean the request failed.
     */
    suspend fun <T : Any> awaitObjectOrNull(tag: String , flow: Flow<Result2<T>>): T? {
        return try {
            // 直接调用原始 awaitObject 执行请求
            awaitObject<T>(tag,flow)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (t: Throwable) {
            // The exception is swallowed here after awaitObject has already emitted its Error and
            // Completed events.
            t.printStackTrace()
            // 异常时返回 null

            Logger.logError("awaitObjectOrNull", "Request failed: ${t.message}")

            null
        }
    }




    /**
     * 获取事件流
     * 统一封装事件获取逻辑，避免直接暴露 MutableSharedFlow
     */
    fun getEvents(): SharedFlow<UiState> = events

    /**
     * 执行数据收集，并统一处理 状态事件
     */
    protected suspend fun <T> execute(tag: String ,flow: Flow<T>, success: suspend (value: T) -> Unit) {

        if (!NetworkMonitor.isConnected()) {
            val err = ErrorMapper.convert(UnknownHostException())
            // 无网络
            mutableEvents.emit(
                UiState.Error(code = err.code,
                    err.errMsg+":"+(Random.nextInt(1000) + 1), tag = tag)
            )
            mutableEvents.emit(UiState.Completed(hasError = true, tag))
            // 无网络：直接返回
            return
        }

        // Loading is sent only after the connectivity check, so an offline call emits Error and
        // Completed with no Loading before them.
        mutableEvents.emit(UiState.Loading(loading = true,0, tag = tag))
        try {
           // Each value reaches success in order. An exception thrown by success is handled like a
           // flow failure.
           flow.collect(object : FlowCollector<T> {
               override suspend fun emit(value: T) {
                   success(value)
               }

           })

            // Completed is sent only once the flow finishes normally, so a flow that never
            // completes never produces it.
            mutableEvents.emit(UiState.Completed(hasError = false,tag))
        } catch (ce: kotlinx.coroutines.CancellationException) {
            // 协程取消（不作为错误处理），直接重新抛出让协程框架处理
            throw ce
        }catch (throwable: Throwable) {
            throwable.printStackTrace()
            throwable.fillInStackTrace()
            val err = ErrorMapper.convert(throwable)
            Logger.logError("exception","${err.code}---${err.errMsg}---${throwable.message}--${throwable.cause}--${throwable}")
            mutableEvents.emit(UiState.Error(err.code, err.errMsg,tag))
            mutableEvents.emit(UiState.Completed(hasError = true,tag))
        }
    }

    /**
     * 执行数据收集，并统一处理 状态事件
     */
    protected fun <T> launchForResult(
        tag: String,
        flow: Flow<Result2<T>>,
        onSuccess: suspend (value: T) -> Unit
    ) {
        // The job belongs to viewModelScope and is cancelled when the ViewModel is cleared. In
        // that case no Completed event is sent.
        viewModelScope.launch {
                // Turning Result2.Error into ServerException lets ErrorMapper see the server's
                // code and message in the catch block of execute.
                execute(tag,flow.map { value ->  when (value) {
                    is Result2.Success -> value.data
                    is Result2.Error   -> throw ServerException(value.code, value.errorMsg)
                    is Result2.Failure -> throw value.throwable
                }},onSuccess)
        }
    }

}
