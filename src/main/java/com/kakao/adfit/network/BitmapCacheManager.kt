/*
 * Keeps decoded bitmaps in an LRU memory cache whose limit is counted in bytes, and shrinks that
 * cache when the system signals memory pressure, since it registers itself as component callbacks
 * on the given context. Maps of weak drawable references and per-key jobs, a reference queue, an
 * IO coroutine scope and a lazily built OkHttp client are created alongside the cache.
 */
package com.kakao.adfit.network

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.hardware.display.DisplayManager
import android.util.LruCache
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class BitmapCacheManager(
        context: Context,
        httpClientProvider: () -> OkHttpClient
) : ComponentCallbacks2 {

    private class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {

        /**
         * Entries are sized by byte count, so maxSize is a memory budget and not an entry count.
         */
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount
        }
    }

    private val memoryCache: BitmapLruCache
    private val cacheMap = ConcurrentHashMap<Any, WeakReference<BitmapDrawable>>()
    private val referenceQueue = ReferenceQueue<Any>()
    private val jobMap = ConcurrentHashMap<Any, Job>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val httpClient by lazy(httpClientProvider)
    /**
     * Longest physical side over display 0's modes, e.g. modes 1080x2400 and 1440x3200 give 3200.
     * With no modes it uses the default display's real size, and any exception yields 2048.
     */
    private val maxDisplaySize by lazy {
        try {
            val supportedModes = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(0).supportedModes
            when {
                supportedModes.isEmpty() -> {
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    @Suppress("DEPRECATION") val display = windowManager.defaultDisplay
                    val point = Point()
                    display.getRealSize(point)
                    maxOf(point.x, point.y)
                }
                else -> {
                    supportedModes.fold(maxOf(supportedModes[0].physicalWidth, supportedModes[0].physicalHeight)) { acc, mode ->
                        maxOf(acc, mode.physicalWidth, mode.physicalHeight)
                    }
                }
            }
        } catch (e: Exception) {
            2048
        }
    }

    init {
        // An eighth of the heap capped at 30 MiB: a 192 MiB heap gives 24 MiB, while a 512 MiB
        // heap gives 30 MiB.
        val memoryClass = minOf(30 * 1024 * 1024, Runtime.getRuntime().maxMemory().toInt() / 8)
        memoryCache = BitmapLruCache(memoryClass)
        context.registerComponentCallbacks(this)
    }

    // ComponentCallbacks2

    override fun onConfigurationChanged(newConfig: Configuration) {
        // NOOP
    }

    /**
     * Critical and complete levels empty the cache, moderate and low keep a third of the limit,
     * and UI hidden keeps half. Any other level leaves the cache as it is.
     */
    override fun onTrimMemory(level: Int) {
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                memoryCache.evictAll()
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                memoryCache.trimToSize(memoryCache.maxSize() / 3)
            }
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                memoryCache.trimToSize(memoryCache.maxSize() / 2)
            }
        }
    }

    override fun onLowMemory() {
        // NOOP
    }
}
