package com.obmero.ad.callback

/**
 * Callbacks for video ad playback: start, pause, resume and completion.
 */
interface VideoAdListener {
    /**启动播放 */
    fun onStart()

    /**广告播放暂停 */
    fun onPause()

    /**广告播放恢复 */
    fun onResume()

    /**广告播放完成 */
    fun onComplete()
}
