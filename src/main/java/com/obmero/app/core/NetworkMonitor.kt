/*
 * Owns one shared callback and the Application it reads from. register stores the app, then
 * follows the default network on API 24 and above, or every network through an empty request below
 * that. unregister removes the same callback and needs register to have run first, since mApp is
 * lateinit.
 */
package com.obmero.app.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build

object NetworkMonitor {

    val callback: ConnectivityManager.NetworkCallback = NetworkChangeCallback()

    @SuppressLint("StaticFieldLeak")
    internal lateinit var mApp: Application

    fun register(app: Application) {
        this.mApp = app
        val connectivityManager = app.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= 24) {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                callback
            )
        }
    }


    fun unregister() {
        val connectivityManager = mApp.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
