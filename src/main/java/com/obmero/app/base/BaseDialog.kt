/*
 * Base class for title-less AppCompat dialogs. Each dialog inflates a layout supplied by the
 * subclass, binds views with ButterKnife, sizes its window and then calls init(). Clicks on views
 * registered through setClickListener go to onViewClick with the view id and are then reported to
 * Sensors Data click tracking. The transparency and full-width helpers change the same window
 * attributes that updateCommonLayoutParams sets during onCreate, so whichever runs last decides
 * the width.
 */
package com.obmero.app.base

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import butterknife.ButterKnife
import com.welsatra.card.vip.utils.ResourceUtils
import com.ralradex.base.common.runtime.ScreenUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 所有弹窗基类
 */
abstract class BaseDialog(context: Context) : AppCompatDialog(context), View.OnClickListener {
    private var mainView: View? = null
    /**
     * 布局资源文件ID
     *
     * @return resource id
     */
    abstract val layoutRes: Int

    /**
     * 初始化数据方法（在setView后调用）
     */
    abstract fun init()

    /**
     * 设置透明背景
     */
    fun makeBackgroundTransparent() {
        val window = window
        if (window != null) {
            val view = window.decorView
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 设置全屏宽度，并去掉背景和内边距
     */
    fun makeWindowFullWidth() {
        val window = window
        if (window != null) {
            val view = window.decorView
            view.setBackgroundColor(Color.TRANSPARENT)
            view.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }

    /**
     * 点击事件处理
     * @param id 被点击控件的id
     */
    open fun onViewClick(id: Int) {}

    override fun onClick(v: View) {
        onViewClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent, the layout_ attributes on the layout's root are not applied. The
        // window width is set separately below.
        mainView = LayoutInflater.from(context).inflate(layoutRes, null, false)
        setContentView(mainView!!)
        // Binding runs after setContentView so the annotated views can be found, and before init()
        // so subclasses can use them.
        ButterKnife.bind(this, this)
        updateCommonLayoutParams()
        init()
    }

    /**
     * Null entries are skipped, so views that may be absent can be passed directly.
     */
    fun setClickListener(vararg views: View?) {
        for (v in views) {
            v?.setOnClickListener(this)
        }
    }

    /**
     * 更新布局参数
     */
    fun updateCommonLayoutParams() {
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            // On API 30 and above, decor padding is cleared and 40dp is subtracted from
            // the screen width; if 40dp is 120px, 1080 becomes 960.
            if (Build.VERSION.SDK_INT > 29) {
                val decorView = window.decorView
                decorView.setPadding(0, 0, 0, 0)
                layoutParams.width = ScreenUtils.getScreenWidth(context.applicationContext) - ResourceUtils.dpToPx(40f)
            } else {
                // Below API 30, decor padding is left in place and the window simply matches the
                // parent width.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.attributes = layoutParams
        }
    }

    companion object {
        private const val TAG = "AppBaseDialog"
    }

    /**
     * The no-title feature is requested in the constructor because window features must be
     * requested before any content is set.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
