/*
 * Keeps the current user identity in a volatile field and exposes the map fetched for it. setAccid
 * and setAppUser do nothing when the same identity is already set. Otherwise they install a new
 * cache object with an empty map and start a background fetch that fills that object. Until the
 * fetch finishes, or if it fails, getKuids returns an empty map, and reset returns to
 * NoneProvider.
 */
package com.kakao.adfit.kuid

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

public object KuidManager {

    @Volatile
    private var provider: KuidCache = NoneProvider

    public fun getKuids(): Map<String, String> {
        return provider.kuids
    }

    public fun setAccid(context: Context, accid: String) {
        // The base matches returns false, so moving from an app-user identity to an accid, or
        // back, always starts a new fetch.
        if (provider.matches(accid)) {
            return
        }

        setProvider(context, AccidProvider(accid))
    }

    public fun setAppUser(context: Context, appKey: String, userId: Long) {
        if (provider.matches(appKey, userId)) {
            return
        }

        setProvider(context, AppUserProvider(appKey, userId))
    }

    public fun reset(){
        provider = NoneProvider
    }

    /**
     * The result is written onto newProvider, not onto the field. A fetch that finishes after a
     * later set or reset therefore updates an object that is no longer current and does not
     * overwrite newer data.
     */
    private fun setProvider(context: Context, newProvider: KuidCache) {
        provider = newProvider
        SdkInitializer.initialize(context)

        // A fresh scope is created on each call and is not kept, so an earlier fetch keeps running
        // alongside a later one.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val kuidResult = KuidClient(context).fetchKuid(provider = newProvider)
            // On failure newProvider.kuids stays the empty map.
            val kuids = kuidResult.getOrNull() ?: run {
                AdLogger.error("Failed to get kuid: ${kuidResult.exceptionOrNull()}")
                return@launch
            }
            newProvider.kuids = kuids
        }
    }

    sealed class KuidCache {
        /**
         * Volatile so getKuids on other threads sees the map written by the fetch coroutine.
         */
        @Volatile
        var kuids: Map<String, String> = mapOf()

        open fun matches(appKey: String, userId: Long): Boolean = false

        open fun matches(accid: String): Boolean = false
    }

    object NoneProvider : KuidCache()

    class AppUserProvider(
        val appKey: String,
        val userId: Long
    ) : KuidCache() {
        override fun matches(appKey: String, userId: Long): Boolean {
            return this.appKey == appKey && this.userId == userId
        }
    }

    class AccidProvider(
        val accid: String
    ) : KuidCache() {
        override fun matches(accid: String): Boolean {
            return this.accid == accid
        }
    }
}
