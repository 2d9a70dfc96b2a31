/*
 * Keeps the shared HeaderInfo network type current by recomputing it from NetworkMonitor.mApp on
 * both gain and loss, so register must have set mApp first.
 */
package com.obmero.app.core

import android.net.ConnectivityManager
import android.net.Network
import com.welsatra.card.vip.net.bean.HeaderInfo
import com.ralradex.base.common.runtime.NetworkUtils

class NetworkChangeCallback internal constructor() : ConnectivityManager.NetworkCallback() {
    // 当网络可用时回调此方法
    override fun onAvailable(network: Network) {
        HeaderInfo.getInstance().networkType =
            NetworkUtils.getNetworkType(
                NetworkMonitor.mApp
            )
    }

    // 当网络不可用时回调此方法
    override fun onLost(network: Network) {
        // Ignores the lost network argument and reads the current overall type instead.
        HeaderInfo.getInstance().networkType =
            NetworkUtils.getNetworkType(
                NetworkMonitor.mApp
            )
    }

}
