package com.dorvofen.xytx.film.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.core.FilmApi
import app.network3.NetworkMonitor
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A FilmApi answered in the test: each endpoint the test names (by its FilmApi method name) gets
 * the call's arguments and returns the response; every call is recorded in order.
 */
class FakeFilmApi(private val answers: Map<String, (List<Any?>) -> Any?>) {

    val calls = mutableListOf<Pair<String, List<Any?>>>()

    val api: FilmApi = Proxy.newProxyInstance(
        FilmApi::class.java.classLoader, arrayOf(FilmApi::class.java)
    ) { _, method, args ->
        // A suspend endpoint gets its Continuation last; answering without suspending returns the
        // value straight to the caller.
        val params = args.orEmpty().filter { it !is Continuation<*> }
        calls += method.name to params
        val answer = answers[method.name] ?: error("unexpected call to ${method.name}")
        answer(params)
    } as FilmApi

    fun callsTo(name: String): List<List<Any?>> = calls.filter { it.first == name }.map { it.second }
}

/** Lets BaseViewModel see a validated network, as it checks before every request. */
fun connectNetwork(context: Context) {
    val cm = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    NetworkMonitor.init(context)
}

/** Runs what the view models launched on the main dispatcher. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
