/*
 * Wraps an achievement response status and result; status 1 means completed.
 */
package com.welsatra.card.vip.net.bean

class AchievementResultResp(status: Int,
                            val result : Result?) {

    // 1成功
    val status: Int = status

    fun isCompleted() : Boolean{
        return status == 1
    }


}
