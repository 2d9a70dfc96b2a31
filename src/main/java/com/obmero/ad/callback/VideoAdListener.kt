package com.obmero.ad.callback

/**
 * Callbacks for video ad playback: start, pause, resume, completion and failure.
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

    /**广告加载或播放失败 */
    fun onFail()
}
