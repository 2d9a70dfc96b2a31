/*
 * Shared ad constants: playback state codes, Handler message ids, media type strings, tip map keys
 * and native ad style names.
 */
package com.obmero.ad.constants

/** 广告常量 */
object AdConstants {

    //广告播放状态消息类型
    object AdStateMsgType {
        /** 广告播放中 */
        const val STATE_PLAYING = 1

        /** 广告播放暂停 */
        const val STATE_PAUSED = 2

        /** 广告播放完成 */
        const val STATE_COMPLETED = 3

        /** 广告加载失败 */
        const val STATE_FAILED_LOAD = 20

        /** 广告播放失败 */
        const val STATE_FAILED_PLAY = 21

        /** 广告关闭 */
        const val STATE_CLOSED = 22
    }

    /**广告Handler消息类型*/
    object HandlerMsgType {
        /** 提示消失*/
        const val MSG_TIP_DISMISS = 2012

        /**
         * Handler message id for a playback state change, kept distinct from MSG_TIP_DISMISS.
         */
        const val MSG_STATE_CHANGED = 2013
    }

    /**广告媒体类型*/
    object AdMediaType {
        /**普通*/
        const val NORMAL = "normal"

        /**
         * ActivityTracker only shows or hides the interactive tip when the current ad has this
         * media type.
         */
        const val VIDEO = "video"

        /**图片*/
        const val IMAGE = "image"
    }

    /**视频广告提示语key*/
    object InteractTipKey {
        /**开始展示提示语key*/
        const val START_SHOW_TIP = "video_ad_common_start_show_tip"

        /**
         * Tip map key for the common finish tip of video ads.
         */
        const val FINISH_SHOW_TIP = "video_ad_common_finish_show_tip"

        /**
         * InteractVideoTipManager needs this key in the tip map before it shows a tip, and falls
         * back to it when there is no entrance-specific key.
         */
        const val INTERACT_FINISH_SHOW_TIP = "video_interact_ad_common_finish_show_tip"

    }

    /** 自定义原生广告样式类型 */
    object CustomNativeAdStyle {

        /**宽图 */
        const val WIDE_PICTURE = "Wide_Picture"

        /** 方图*/
        const val SQUARE_PICTURE = "Square_Picture"
    }
}
