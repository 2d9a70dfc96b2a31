/*
 * Hosts a test screen that, five seconds after creation, asks AdManager to load an ad into the
 * layout's ad container frame. A main-looper Handler created in onCreate schedules the delayed
 * work.
 */
package com.obmero.ad.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.obmero.DOMISDK
import com.obmero.ad.R
import com.obmero.ad.manager.AdManager
import com.ralradex.base.common.runtime.LogUtils

class TestAdActivity: AppCompatActivity() {

    private lateinit var mHandler: Handler

    companion object {
        const val TAG = "TestAdActivity"
    }

    /**
     * Five seconds later, logs when DOMISDK holds no native ad for the "test" entry, then calls
     * showNativeAdFixed for that entry with 0 and 0 whether or not the check passed.
     */
    private fun showOldNativeAd() {
        mHandler.postDelayed({
            if (!DOMISDK.hasNativeAd("test")) {
                LogUtils.log(TAG, "不存在原生模版广告")
            }
            DOMISDK.showNativeAdFixed("test", 0, 0)
        }, 5000)

    }

    /**
     * The container is looked up inside the delayed task, after onCreate has set the layout; the
     * activity itself is passed along with the "Square_Picture" style and 250.
     */
    private fun showNativeAd() {
        mHandler.postDelayed({
            val adLayout = findViewById<FrameLayout>(R.id.layout_ad_container)
            AdManager.loadAd("test", "Square_Picture", 250, adLayout, this)
        }, 5000)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_ad)
        // Must be assigned before showNativeAd, which posts to it; the main looper keeps the
        // delayed lookup and load on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
        showNativeAd()

    }

}
