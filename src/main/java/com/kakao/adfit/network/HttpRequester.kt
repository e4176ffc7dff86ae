/*
 * Sends HTTP requests through one process-wide OkHttp setup with a 10 MiB disk cache, an
 * interceptor that adds headers, and an opt-in listener that reports call events. A single
 * instance comes from getInstance, and its caching client is built on first use of client.
 * requestUrls turns each URL into a no-cache, no-store GET request and launches it on its own IO
 * coroutine, then returns. The interceptor adds User-Agent, Cookie and sometimes Connection
 * headers to every call, times it, and stores any Set-Cookie values. When a response callback is
 * supplied, a derived client with LoggingEventListener forwards each OkHttp lifecycle event to it
 * as a string.
 */
package com.kakao.adfit.network

import android.content.Context
import android.os.SystemClock
import com.kakao.adfit.breadcrumb.MatrixBreadcrumb
import com.kakao.adfit.common.matrix.MatrixErrorReporter
import com.kakao.adfit.common.matrix.MatrixEvent
import com.kakao.adfit.common.matrix.MatrixLevel
import com.kakao.adfit.kuid.AdLogger
import com.kakao.adfit.kuid.CookieManager
import com.kakao.adfit.kuid.UserAgentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.Call
import okhttp3.Connection
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

internal class HttpRequester private constructor(context: Context) {

    /**
     * The factory lambda calls createImageLoaderHttpClient, which reads client, so whenever it
     * runs it also forces the caching client to be built first.
     */
    private val clientHolder = BitmapCacheManager(context) {
        createImageLoaderHttpClient()
    }

    /**
     * Kotlin's default lazy is synchronized, so the caching client and its cache directory are set
     * up at most once, on the first read of client.
     */
    private val lazyClient = lazy {
        buildCachingClient(context)
    }

    val client: OkHttpClient
        get() = lazyClient.value

    fun requestUrls(
        urls: List<String>,
        rewriterProvider: UrlRewriter.RewriterProvider?,
        responseCallbackFactory: ResponseCallbackFactory?
    ) {
        // The provider is invoked once per batch, so every URL in the list shares the same
        // rewriter.
        val rewriter = rewriterProvider?.invoke()
        val requestBuilder = Request.Builder().apply {
            // For a CacheControl with noCache and noStore, OkHttp renders "no-cache, no-store", so
            // the header branch is taken and each request bypasses the cache for both lookup and
            // storage.
            val cacheControl = noCacheControl.toString()
            if (cacheControl.isEmpty()) {
                removeHeader("Cache-Control")
            } else {
                header("Cache-Control", cacheControl)
            }
        }

        // One builder is reused for all URLs; each build() snapshots the current URL and headers
        // into an immutable Request, so changing the URL on the next pass does not alter requests
        // already launched.
        for (url in urls) {
            try {
                // A URL is rewritten only when a rewriter was supplied and the URL matches;
                // otherwise it is sent unchanged.
                val rewrittenUrl = if (rewriter != null && UrlRewriter.rewriter.matches(url)) {
                    UrlRewriter.rewriter.rewrite(url, rewriter)
                } else {
                    url
                }
                requestBuilder.url(rewrittenUrl)
                val request = requestBuilder.build()
                val responseCallback = responseCallbackFactory?.create(rewrittenUrl)

                // Each URL gets its own scope on the IO dispatcher, so requestUrls returns before
                // any response arrives and one failing request cannot cancel the others.
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    try {
                        val call = clientWithCallListener(responseCallback).newCall(request)
                        // use closes the response and releases its connection; the body is never
                        // read.
                        call.execute().use { response ->
                            if (!response.isSuccessful) {
                                responseCallback?.onResponse(response)
                            }
                        }
                    } catch (e: IOException) {
                        // Only IOException reaches the callback; the interceptor wraps other
                        // call-time exceptions into IOException, so they arrive here as well.
                        responseCallback?.onFailure(e)
                    }
                }
            } catch (e: Exception) {
                // Errors while preparing a request, such as an unparsable URL rejected by
                // Request.Builder.url, are reported, and the loop moves on to the next URL.
                MatrixErrorReporter.report(RuntimeException("Failed to request URL [url = $url]", e))
            }
        }
    }

    /**
     * OkHttp's newBuilder shares the connection pool and cache with client, so the
     * listener-bearing copy adds only the event hook.
     */
    fun clientWithCallListener(responseCallback: ResponseCallbackFactory.ResponseCallback?): OkHttpClient {
        return if (responseCallback == null) {
            client
        } else {
            client.newBuilder()
                .eventListener(LoggingEventListener(responseCallback))
                .build()
        }
    }

    /**
     * Derived from the caching client, so it keeps the cache and NetworkInterceptor but halves
     * every timeout to 5 seconds and allows retries on connection failure.
     */
    private fun createImageLoaderHttpClient(): OkHttpClient {
        return client.newBuilder().apply {
            connectTimeout(5000L, TimeUnit.MILLISECONDS)
            readTimeout(5000L, TimeUnit.MILLISECONDS)
            writeTimeout(5000L, TimeUnit.MILLISECONDS)
            callTimeout(5000L, TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(true)
        }.build()
    }

    private fun buildCachingClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder().apply {
            retryOnConnectionFailure(false)
            connectTimeout(10000L, TimeUnit.MILLISECONDS)
            readTimeout(10000L, TimeUnit.MILLISECONDS)
            writeTimeout(10000L, TimeUnit.MILLISECONDS)
            callTimeout(10000L, TimeUnit.MILLISECONDS)
            val cacheDir = File(context.cacheDir, "com.kakao.adfit.cache")
            // 10L * 1024 * 1024 = 10,485,760 bytes of disk cache, kept in its own subdirectory of
            // the app cache.
            cache(Cache(cacheDir, 10L * 1024 * 1024))
            // Added as an application interceptor, so it runs once per call and before the cache,
            // and its headers are part of what the cache sees.
            addInterceptor(NetworkInterceptor(context))
        }.build()
    }

    class NetworkInterceptor(private val context: Context) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val httpUrl = request.url
            val host = httpUrl.host
            val url = httpUrl.toString()
            val newRequest = request.newBuilder().apply {
                // The User-Agent is sanitized because OkHttp rejects header values containing
                // non-ASCII characters.
                header("User-Agent", UserAgentProvider.userAgent(context).sanitize())
                val cookie = CookieManager.get(url)
                // Null or blank cookie strings are skipped, so no empty Cookie header is sent.
                if (!cookie.isNullOrBlank()) {
                    header("Cookie", cookie.sanitize())
                }
                // Connections to these hosts are not kept alive
                if (host.endsWith(".adserver.example")) {
                    MatrixErrorReporter.report(
                        MatrixBreadcrumb.log("Added 'Connection: close' for $host", level = MatrixLevel.LOG)
                    )
                    header("Connection", "close")
                }
            }.build()

            // elapsedRealtime is monotonic, so the measured duration is not thrown off by
            // wall-clock changes.
            val start = SystemClock.elapsedRealtime()
            val response = try {
                chain.proceed(newRequest)
            } catch (e: IOException) {
                // IOExceptions are rethrown unchanged so that only unexpected exceptions are
                // reported and wrapped in the next branch.
                throw e
            } catch (e: Exception) {
                val event = MatrixEvent.create(throwable = e)
                event.addParams(mapOf("url" to url))
                MatrixErrorReporter.report(event)
                // Wrapping in IOException keeps the failure within what OkHttp and requestUrls'
                // catch expect from an interceptor.
                throw IOException("An unexpected error occurred while processing the HTTP request.", e)
            }

            val elapsed = SystemClock.elapsedRealtime() - start
            // The length logs -1 when there is no body or when its length is unknown.
            AdLogger.debug(
                "HTTP Request [code = ${response.code}][len = ${response.body?.contentLength() ?: -1L}][elapsed = ${elapsed}ms] $url"
            )

            try {
                // Each Set-Cookie header arrives as a separate pair and is matched
                // case-insensitively, so a response with two cookies makes two CookieManager.set
                // calls.
                response.headers.forEach { (key, value) ->
                    if ("Set-Cookie".equals(key, ignoreCase = true)) {
                        CookieManager.set(url, value)
                    }
                }
            } catch (e: Exception) {
                val event = MatrixEvent.create(throwable = e)
                event.addParams(mapOf("url" to url))
                MatrixErrorReporter.report(event)
                AdLogger.error("Failed to set cookie.", e)
            }

            return response
        }
    }

    /**
     * Turns each OkHttp lifecycle event of one call into a short label passed to the callback,
     * with the exception, protocol, address or status code appended where the event provides one.
     */
    private class LoggingEventListener(private val callback: ResponseCallbackFactory.ResponseCallback) : EventListener() {

        override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
            callback.onEvent("cacheConditionalHit()")
        }

        override fun cacheHit(call: Call, response: Response) {
            callback.onEvent("cacheHit()")
        }

        override fun cacheMiss(call: Call) {
            callback.onEvent("cacheMiss()")
        }

        override fun callEnd(call: Call) {
            callback.onEvent("callEnd()")
        }

        override fun callFailed(call: Call, ioe: IOException) {
            callback.onEvent("callFailed(): e = $ioe")
        }

        override fun callStart(call: Call) {
            callback.onEvent("callStart()")
        }

        override fun canceled(call: Call) {
            callback.onEvent("canceled()")
        }

        override fun connectEnd(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?
        ) {
            // protocol is nullable in this callback, so the label may read "protocol = null".
            callback.onEvent("connectEnd(): protocol = $protocol")
        }

        override fun connectFailed(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?,
            ioe: IOException
        ) {
            callback.onEvent("connectFailed(): protocol = $protocol, e = $ioe")
        }

        override fun connectStart(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy
        ) {
            callback.onEvent("connectStart(): address = $inetSocketAddress, proxy = $proxy")
        }

        override fun connectionAcquired(call: Call, connection: Connection) {
            callback.onEvent("connectionAcquired()")
        }

        override fun connectionReleased(call: Call, connection: Connection) {
            callback.onEvent("connectionReleased()")
        }

        override fun dnsEnd(
            call: Call,
            domainName: String,
            inetAddressList: List<InetAddress>
        ) {
            callback.onEvent("dnsEnd()")
        }

        override fun dnsStart(call: Call, domainName: String) {
            callback.onEvent("dnsStart()")
        }

        override fun proxySelectEnd(
            call: Call,
            url: HttpUrl,
            proxies: List<Proxy>
        ) {
            callback.onEvent("proxySelectEnd()")
        }

        override fun proxySelectStart(call: Call, url: HttpUrl) {
            callback.onEvent("proxySelectStart()")
        }

        override fun requestBodyEnd(call: Call, byteCount: Long) {
            callback.onEvent("requestBodyEnd()")
        }

        override fun requestBodyStart(call: Call) {
            callback.onEvent("requestBodyStart()")
        }

        override fun requestFailed(call: Call, ioe: IOException) {
            callback.onEvent("requestFailed(): e = $ioe")
        }

        override fun requestHeadersEnd(call: Call, request: Request) {
            callback.onEvent("requestHeadersEnd()")
        }

        override fun requestHeadersStart(call: Call) {
            callback.onEvent("requestHeadersStart()")
        }

        override fun responseBodyEnd(call: Call, byteCount: Long) {
            callback.onEvent("responseBodyEnd()")
        }

        override fun responseBodyStart(call: Call) {
            callback.onEvent("responseBodyStart()")
        }

        override fun responseFailed(call: Call, ioe: IOException) {
            callback.onEvent("responseFailed(): e = $ioe")
        }

        override fun responseHeadersEnd(call: Call, response: Response) {
            callback.onEvent("responseHeadersEnd(): code = ${response.code}")
        }

        override fun responseHeadersStart(call: Call) {
            callback.onEvent("responseHeadersStart()")
        }

        override fun satisfactionFailure(call: Call, response: Response) {
            callback.onEvent("satisfactionFailure()")
        }

        override fun secureConnectEnd(call: Call, handshake: Handshake?) {
            callback.onEvent("secureConnectEnd(): handshake = $handshake")
        }

        override fun secureConnectStart(call: Call) {
            callback.onEvent("secureConnectStart()")
        }
    }

    companion object {

        /**
         * no-cache forces a network request and no-store keeps the response out of the disk cache.
         */
        val noCacheControl = CacheControl.Builder().noCache().noStore().build()

        private var instance: HttpRequester? = null
        /**
         * The class spans space (0x20) through tilde (0x7E), so tabs and accented letters are
         * replaced as well, for example "naïve" becomes "na?ve".
         */
        val nonAsciiPattern = Regex("[^ -~]")

        /**
         * The unsynchronized read is the fast path once an instance exists; the synchronized block
         * rechecks so that concurrent first callers build only one.
         */
        fun getInstance(context: Context): HttpRequester {
            return instance ?: synchronized(this) {
                // The application context is stored so the singleton never holds on to an
                // Activity.
                instance ?: HttpRequester(context.applicationContext).also { instance = it }
            }
        }

        // Replaces every character outside printable ASCII with '?'
        fun CharSequence.sanitize(): String {
            return replace(nonAsciiPattern, "?")
        }
    }
}
