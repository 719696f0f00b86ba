/*
 * Tracks whether the device's default network is validated, and whether it is cellular or Wi-Fi,
 * and pushes changes to registered listeners. init must run first: it fetches ConnectivityManager
 * and registers a DefaultNetworkCallback, and isConnected throws until then. The callback moves
 * each event onto the main thread through mainHandler. There it updates the shared connected and
 * networkType fields, and it calls listeners only when a value actually changes. A lost network is
 * reported after a 500 ms delay, and only if no validated network has replaced it in the meantime.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * 通过ConnectivityManager监听默认网络的连通状态与网络类型
 */
object NetworkMonitor {
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Null until the first validated capability update; after that, isConnected returns this
     * cached value instead of querying ConnectivityManager.
     */
    private var connected: Boolean? = null
    private var networkType: NetworkType? = null
    /**
     * Events are posted here so that reads and writes of connected and networkType, and all
     * listener calls, happen on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val networkTypeListeners = ArrayList<(NetworkType) -> Unit>()
    private val connectionListeners = ArrayList<(Boolean) -> Unit>()

    fun init(context: Context) {
        connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        connectivityManager?.registerDefaultNetworkCallback(DefaultNetworkCallback())
    }

    fun addConnectionListener(listener: (Boolean) -> Unit) {
        connectionListeners.add(listener)
    }

    fun removeConnectionListener(listener: (Boolean) -> Unit) {
        connectionListeners.remove(listener)
    }

    fun isConnected(): Boolean {
        val cm = connectivityManager ?: throw UninitializedPropertyAccessException("请先调用init()初始化")
        // Before any callback has set connected, this asks whether the active network has
        // VALIDATED; no active network or no capabilities gives false.
        return connected ?: run {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false
    }

    private class DefaultNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(net: Network, capabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(net, capabilities)
            mainHandler.post { handleCapabilities(capabilities) }
        }

        private fun handleCapabilities(capabilities: NetworkCapabilities) {
            val validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            val cellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            // Updates without VALIDATED change nothing here; a disconnect is reported only through
            // onLost.
            if (validated) {
                // Cellular wins when both transports are present; a validated network with neither
                // transport maps to Unavailable, yet connected still becomes true.
                val newNetworkType = when {
                    cellular -> NetworkType.Cellular
                    wifi -> NetworkType.Wifi
                    else -> NetworkType.Unavailable
                }
                if (connected == null || connected == false) {
                    connected = true
                    for (listener in connectionListeners) {
                        listener.invoke(true)
                    }
                }
                if (networkType != newNetworkType) {
                    networkType = newNetworkType
                    for (listener in networkTypeListeners) {
                        listener.invoke(newNetworkType)
                    }
                }

            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Example: onLost at 0 ms sets Unavailable; a validated Wifi update at 200 ms sets
            // networkType to Wifi, so the check at 500 ms does nothing and listeners hear only the
            // type change.
            mainHandler.post { networkType = NetworkType.Unavailable }
            // 500ms后再确认是否仍处于断开状态
            mainHandler.postDelayed({
                notifyDisconnected()
            }, 500)
        }

        private fun notifyDisconnected() {
            // Requires connected == true, so a loss before any validated update, while connected
            // is still null, notifies nobody.
            if (networkType == NetworkType.Unavailable && connected == true) {
                connected = false
                for (listener in connectionListeners) {
                    listener.invoke(false)
                }
                for (listener in networkTypeListeners) {
                    listener.invoke(NetworkType.Unavailable)
                }
            }
        }
    }
}
