/*
 * Keeps search history as one serializable list under a single AppCache key, appending each new
 * entry to the end of the stored list. It also exposes the goods-search request as LiveData. The
 * cache is fetched from the application context the first time any history method runs.
 */
package com.welsatra.card.vip.search.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.search.api.SearchRepository
import com.welsatra.card.vip.search.model.SearchHistoryBean
import com.welsatra.card.vip.search.model.SearchRespBean
import com.welsatra.card.vip.util.AppCache
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object SearchHistoryStore {

    private var cache: AppCache? = null

    private fun ensureCache() {
        if (cache == null) {
            cache = AppCache.getInstance(BcBuyApplication.getAppContext())
        }
    }

    fun saveHistory(string: String) {
        ensureCache()
        val records =
            cache!!.get("HISTORICAL_RECORDS") as MutableList<SearchHistoryBean>? ?: ArrayList()
        val historyBean = SearchHistoryBean()
        historyBean.content = string
        // Removing before adding moves a repeated entry to the end, provided SearchHistoryBean
        // equality matches on content.
        records.remove(historyBean)
        records.add(historyBean)
        cache!!.put("HISTORICAL_RECORDS", records as Serializable)
    }

    fun clearHistory() {
        ensureCache()
        cache!!.remove("HISTORICAL_RECORDS")
    }

    fun loadHistory(limit: Int): List<SearchHistoryBean> {
        ensureCache()
        val records =
            cache!!.get("HISTORICAL_RECORDS") as MutableList<SearchHistoryBean>?
        val list = ArrayList<SearchHistoryBean>()
        // newest entries first
        records?.reverse()
        // With 12 stored records and a limit of 10, the reversed list is cut to the 10 newest
        // entries; a negative limit makes subList throw.
        return records?.let {
            if (it.size > limit)
                it.subList(0, limit)
            else it
        } ?: list
    }

    fun getSearchResults(): LiveData<Result<RespBean<SearchRespBean>>> = fire(Dispatchers.IO) {
        try {
            Result.success(SearchRepository.getGoodsSearch())
        } catch (e: Throwable) {
            // The failure carries a new RuntimeException that holds only the original message.
            Result.failure<RespBean<SearchRespBean>>(RuntimeException(e.message))
        }
    }

    private fun <T> fire(
        context: CoroutineContext,
        block: suspend () -> Result<T>
    ): LiveData<Result<T>> =
        liveData(context) {
            val result = try {
                block()
            } catch (e: Exception) {
                Result.failure<T>(e)
            }
            // The liveData builder runs this block when the LiveData first gets an active
            // observer, emitting a single Result.
            emit(result)
        }
}
