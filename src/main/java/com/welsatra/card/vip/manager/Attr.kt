package com.welsatra.card.vip.manager

/**
 * One install attribution: the channel the app came from, its priority and source (package,
 * clipboard, scheme or push), and the campaign ids of the link that brought it.
 */
data class Attr(
    val appChannel: String?,
    val appChPriority: String?,
    var appFrom: String?,
    val installTime: String?,
    val channel: String?,
    val adid: String?,
    val cid: String?,
    val instanceId: String?,
    val promoType: String?,
    val msgId: String?,
    val link: String?
) {

    /** An attribution from the query parameters of an attribution link (app_ch=...). */
    constructor(params: Map<String, String>) : this(
        params["app_ch"], params["app_ch_priority"], params["app_from"], null, params["channel"],
        params["adid"], params["cid"], params["instance_id"], params["promo_type"], params["msg_id"],
        params["link"]
    )

    /** The channel the attribution names. */
    val value: String?
        get() = appChannel

    /** The attribution as request parameters, by their link names. */
    fun toParamMap(): Map<String, String?> = linkedMapOf(
        "app_ch" to appChannel,
        "app_ch_priority" to appChPriority,
        "app_from" to appFrom,
        "install_time" to installTime,
        "channel" to channel,
        "adid" to adid,
        "cid" to cid,
        "instance_id" to instanceId,
        "promo_type" to promoType,
        "msg_id" to msgId,
        "link" to link
    )
}
