/*
 * Keeps AB-testing state in a singleton and wraps the Sensors AB test SDK. init starts the SDK
 * with the testing URL. fetchAdType asynchronously requests "adType_homepage" from the shared SDK
 * instance and stores the answer in adType.
 */
package com.ralradex.sensors

import android.content.Context
import com.ralradex.base.common.runtime.LogUtils
import com.sensorsdata.abtest.SensorsABTest
import com.sensorsdata.abtest.SensorsABTestConfigOptions
import org.json.JSONObject

object ABTestManager {
    var initialized = false
    var cachedAdType = -100
    var abTestValue : String = "no value"
    var abTestProperties = JSONObject()

    fun init(context: Context, testingUrl: String) {
        try {
            val abTestConfigOptions = SensorsABTestConfigOptions(testingUrl)
            SensorsABTest.startWithConfigOptions(context.applicationContext, abTestConfigOptions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    var adType = 1
    // 获取AB测试的adType字段
    fun fetchAdType() {
        // 请求广告类型 (默认类型 1)
        SensorsABTest.shareInstance().asyncFetchABTest("adType_homepage", 1) {
            LogUtils.d("SensorsABTest", "AB测试获取adType_homepage（默认值：1）：$it")
            // Written from the SDK callback; until the callback arrives, adType keeps its initial
            // 1.
            adType = it
        }
    }
}
