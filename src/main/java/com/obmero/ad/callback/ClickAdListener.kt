/*
 * Callbacks for an interactive ad being shown, clicked, closed, or failing with a message.
 */
package com.obmero.ad.callback

interface ClickAdListener {
    /**互动广告展示回调*/
    fun onShown()

    /**互动广告点击回调*/
    fun onClicked()

    /**
     * 互动广告关闭
     */
    fun onClose()

    /**
     *互动广告失败
     * */
    fun onFailed(message: String)
}
