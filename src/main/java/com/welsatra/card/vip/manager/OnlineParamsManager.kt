package com.welsatra.card.vip.manager

import android.content.Context
import com.welsatra.card.vip.api.service.UpdateApi
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.bean.OnlineParamsReqBean
import com.welsatra.card.vip.net.call.awaitResp
import com.ralradex.base.common.runtime.LogUtils

/**
 * The online params from the client API: common params (the audit switch and others) and the
 * user's own config. A failed load leaves isInit false and does not throw.
 */
class OnlineParamsManager private constructor() {

    @Volatile
    var isInit = false
        private set

    /** True once enableAlive was called: loads then ask for the keep-alive params as well. */
    var isAlive = false
        private set

    private var auditParams: Map<String, Any?> = emptyMap()
    /** The user's part: uid and userToken. */
    private var config: Map<String, Any?> = emptyMap()

    val isAuditMode: Boolean
        get() = getAuditParam(KEY_AUDIT_MODE, Boolean::class.javaObjectType, false)

    fun getAuditParams(): Map<String, Any?> = auditParams

    fun getConfig(): Map<String, Any?> = config

    /** The common params to go on with when no fresh ones can be had: the last loaded, if any. */
    fun resolveDefaultOnlineParams(): Map<String, Any?> = auditParams

    /** The common param under key as clazz, or defaultValue when absent or of another type. */
    fun <T> getAuditParam(key: String, clazz: Class<T>, defaultValue: T): T {
        val value = auditParams[key] ?: return defaultValue
        @Suppress("UNCHECKED_CAST")
        val type = (clazz as Class<Any>).kotlin.javaObjectType
        val converted: Any? = when {
            type.isInstance(value) -> value
            value is Number && type == java.lang.Integer::class.java -> value.toInt()
            value is Number && type == java.lang.Long::class.java -> value.toLong()
            else -> null
        }
        @Suppress("UNCHECKED_CAST")
        return (converted ?: defaultValue) as T
    }

    /** Loads the params; when force is false a loaded set is kept. */
    suspend fun initOnlineParams(context: Context, force: Boolean) {
        if (isInit && !force) {
            return
        }
        val api = ApiClient.getInstance().createService(UpdateApi::class.java, AppConfig.clientApiHost + "/")
        val req = OnlineParamsReqBean(
            AppUtils.getPuid(context),
            UserManager.getInstance().token,
            AppUtils.getVersionCode(context).toString(),
            LocalConfigManager.getChannel(),
            isAlive
        )
        val resp = try {
            api.getOnlineParams(req).awaitResp()
        } catch (e: Exception) {
            LogUtils.w(TAG, "online params failed: " + e.message)
            return
        }
        val data = resp.data
        if (!resp.isSuccess() || data == null) {
            LogUtils.w(TAG, "online params failed: " + resp.code + " " + resp.msg)
            return
        }
        auditParams = data.config ?: emptyMap()
        config = mapOf("uid" to data.uid, "userToken" to data.userToken)
        isInit = true
    }

    companion object {
        private const val TAG = "OnlineParamsManager"
        const val KEY_AUDIT_MODE = "isAuditMode"

        private val instance = OnlineParamsManager()

        @JvmStatic
        fun getInstance(): OnlineParamsManager = instance

        @JvmStatic
        fun enableAlive(): OnlineParamsManager {
            instance.isAlive = true
            return instance
        }
    }
}
