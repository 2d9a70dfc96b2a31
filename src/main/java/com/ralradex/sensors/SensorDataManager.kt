/*
 * Sets up the Sensors Analytics SDK and reports events through a singleton. init must run first:
 * it starts the SDK with the server URL and log flag, then identifies the user with puid. Every
 * other method goes through sharedInstance to track a fixed event, register super properties or
 * log in a uid. Only JSONException from building the properties is caught, and it is printed
 * rather than rethrown.
 */
package com.ralradex.sensors

import android.content.Context
import android.util.Log
import com.ralradex.base.common.runtime.LogUtils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object SensorDataManager {

    /**
     * 神策sdk初始化
     */
    fun init(context: Context, serverUrl: String, puid: String, enableLog: Boolean) {
        // The server URL goes straight into the SDK options, and enableLog controls the SDK's own
        // logging.
        val mConfigOptions = SAConfigOptions(serverUrl)
        mConfigOptions.enableLog(enableLog)
        LogUtils.d("devuser","SensorDataManager.initSensorsData called puid == $puid")
        SensorsDataAPI.startWithConfigOptions(context.applicationContext, mConfigOptions)
        // identify runs after startWithConfigOptions, so it applies to the instance just started.
        SensorsDataAPI.sharedInstance().identify(puid)
    }

    /**
     * 埋点上报
     */
    fun trackBuyProduct() {
        try {
            val properties = JSONObject()
            //设置商品的ID。
            properties.put("ProductID", 123456)
            //设置商品类别。
            properties.put("ProductCatalog", "Laptop Computer")
            // The product id and catalog are fixed values, so every call reports the same
            // BuyProduct properties.
            SensorsDataAPI.sharedInstance().track("BuyProduct", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * AppName（一级事件默认设置字段） 注册当前app的神策appName标识
     */
    fun registerAppName() {
        try {
            val properties = JSONObject()
            properties.put("AppName", "")
            // Super properties are attached to every later tracked event, and a later registration
            // of AppName replaces this value.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    fun login(uid: String) {
        Log.d("SensorDataManager","sensorLogin: 调用神策login方法，uid为$uid")
        // Events tracked after this call are tied to uid, not only to the identity set in init.
        SensorsDataAPI.sharedInstance().login(uid)
    }
    /**
     * 发送Appstart（一级事件默认事件）
     */
    fun trackAppStart() {
        try {
            val appStartProperties = JSONObject()
            appStartProperties.put("os", "Android")
            // os is always "Android", and no other property is sent with AppStart.
            SensorsDataAPI.sharedInstance().track("AppStart", appStartProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
