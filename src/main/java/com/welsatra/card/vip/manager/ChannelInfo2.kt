/*
 * Carries eleven nullable channel and attribution strings and converts them to and from a map
 * keyed by request parameter names. The map constructor and toParamMap pair each key with the same
 * field, so a map round trip keeps every key's value. The getters and setters are named after
 * those keys rather than after the field they touch; for example, getAppChannel reads the field
 * adid, which holds "app_ch". Instances are mutable and have no synchronization.
 */
package com.welsatra.card.vip.manager

class ChannelInfo2 {

    private var adid: String? = null
    private var appChannel: String? = null
    private var appChannelPriority: String? = null
    private var appFrom: String? = null
    private var channel: String? = null
    private var adid2: String? = null
    private var cid: String? = null
    private var instanceId: String? = null
    private var promoType: String? = null
    private var userTag: String? = null
    private var puid: String? = null

    /**
     * Each parameter is assigned to the field with the same name. A value passed as adid therefore
     * surfaces through getAppChannel and under "app_ch" in toParamMap, not through getAdid. adid
     * is the only argument without a default.
     */
    constructor(
        adid: String?,
        appChannel: String? = null,
        appChannelPriority: String? = null,
        appFrom: String? = null,
        channel: String? = null,
        adid2: String? = null,
        cid: String? = null,
        instanceId: String? = null,
        promoType: String? = null,
        userTag: String? = null,
        puid: String? = null,
    ) {
        this.adid = adid
        this.appChannel = appChannel
        this.appChannelPriority = appChannelPriority
        this.appFrom = appFrom
        this.channel = channel
        this.adid2 = adid2
        this.cid = cid
        this.instanceId = instanceId
        this.promoType = promoType
        this.userTag = userTag
        this.puid = puid
    }

    /**
     * A missing key leaves its field null, and unknown keys are ignored. For example,
     * mapOf("app_ch" to "g", "adid" to "x") makes getAppChannel() return "g" and getAdid() return
     * "x".
     */
    constructor(map: Map<String, String?>) {
        this.adid = map["app_ch"];
        this.appChannel = map["app_ch_priority"];
        this.appChannelPriority = map["app_from"];
        this.appFrom = map["install_time"];
        this.channel = map["channel"];
        this.adid2 = map["adid"];
        this.cid = map["cid"];
        this.instanceId = map["instance_id"];
        this.promoType = map["promo_type"];
        this.userTag = map["user_tag"];
        this.puid = map["puid"];
    }

    /**
     * Reads adid2, the field that is filled from and written to the "adid" key.
     */
    fun getAdid(): String? {
        return adid2
    }

    fun setAdid(adid2: String?) {
        this.adid2 = adid2
    }

    fun getAppChannel(): String? {
        return adid
    }

    fun setAppChannel(adid: String?) {
        this.adid = adid
    }

    fun getAppChannelPriority(): String? {
        return appChannel
    }

    fun setAppChannelPriority(appChannel: String?) {
        this.appChannel = appChannel
    }

    /**
     * Reads appChannelPriority, which holds the "app_from" value.
     */
    fun getAppFrom(): String? {
        return appChannelPriority
    }

    fun setAppFrom(appChannelPriority: String?) {
        this.appChannelPriority = appChannelPriority
    }

    fun getChannel(): String? {
        return channel
    }

    fun setChannel(channel: String?) {
        this.channel = channel
    }

    fun getCid(): String? {
        return cid
    }

    fun setCid(cid: String?) {
        this.cid = cid
    }

    /**
     * Reads appFrom, which holds the "install_time" value.
     */
    fun getInstallTime(): String? {
        return appFrom
    }

    fun setInstallTime(appFrom: String?) {
        this.appFrom = appFrom
    }

    fun getInstanceId(): String? {
        return instanceId
    }

    fun setInstanceId(instanceId: String?) {
        this.instanceId = instanceId
    }

    fun getPromoType(): String? {
        return promoType
    }

    fun setPromoType(promoType: String?) {
        this.promoType = promoType
    }


    fun getPuid(): String? {
        return puid
    }

    fun setPuid(puid: String?) {
        this.puid = puid
    }

    fun getUserTag(): String? {
        return userTag
    }

    fun setUserTag(userTag: String?) {
        this.userTag = userTag
    }

    /**
     * Builds a fresh read-only map with all eleven keys on every call. Null fields appear as null
     * values rather than being left out, so a caller that serializes the map must handle nulls.
     */
    fun toParamMap() : Map<String, String?> {
        return mapOf(
            "app_ch" to adid,
            "app_ch_priority" to appChannel,
            "app_from" to appChannelPriority,
            "install_time" to appFrom,
            "channel" to channel,
            "adid" to adid2,
            "cid" to cid,
            "instance_id" to instanceId,
            "promo_type" to promoType,
            "user_tag" to userTag,
            "puid" to puid,
        )
    }
}
