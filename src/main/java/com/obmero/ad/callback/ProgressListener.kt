package com.obmero.ad.callback

/**
 * 播放进度监听器
 */
interface ProgressListener {
    /** 播放进度 */
    fun onProgress(progress: Int, total: Int)
}
