/*
 * Fetches a string-to-string map from a remote endpoint for one KuidCache identity and never
 * throws to the caller. fetchKuid moves to the IO dispatcher, buildUrl picks a URL by provider
 * subtype, executeRequest runs the call synchronously through a caching HTTP client, and
 * parseResponse turns a JSON object body into the map. Every failure comes back as Result.failure,
 * and invalid bodies and exceptions caught in fetchKuid are also sent to MatrixErrorReporter.
 */
package com.kakao.adfit.kuid

import android.content.Context
import android.net.Uri
import com.kakao.adfit.common.matrix.MatrixErrorReporter
import com.kakao.adfit.common.matrix.MatrixError
import com.kakao.adfit.common.matrix.MatrixLevel
import com.kakao.adfit.event.EventMessage
import com.kakao.adfit.kuid.KuidManager.AccidProvider
import com.kakao.adfit.kuid.KuidManager.AppUserProvider
import com.kakao.adfit.kuid.KuidManager.KuidCache
import com.kakao.adfit.network.HttpRequester
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

internal class KuidClient(private val context: Context) {

    /**
     * Any Exception from buildUrl, such as the IllegalArgumentException for NoneProvider, or from
     * the request is reported and wrapped in Result.failure, so callers only have to inspect the
     * Result.
     */
    suspend fun fetchKuid(provider: KuidCache): Result<Map<String, String>> {
        return withContext(Dispatchers.IO) {
            try {
                val url = buildUrl(provider)
                val request = Request.Builder().url(url).build()
                executeRequest(request)
            } catch (th: Exception) {
                MatrixErrorReporter.report(th)
                Result.failure(th)
            }
        }
    }

    /**
     * isDev defaults to false, and fetchKuid never passes it, so fetches always use the production
     * base. For AppUserProvider("abc", 42) the result is the base followed by
     * appKey/abc?appUserId=42, and appendPath percent-encodes each segment.
     */
    fun buildUrl(provider: KuidCache, isDev: Boolean = false): String {
        val baseUrl = if (isDev) {
            KUID_SANDBOX_BASE_URL
        } else {
            KUID_PRODUCTION_BASE_URL
        }

        // NoneProvider matches neither branch and falls into the else branch, which throws.
        return when (provider) {
            is AppUserProvider -> Uri.parse(baseUrl).buildUpon()
                .appendPath("appKey")
                .appendPath(provider.appKey)
                .appendQueryParameter("appUserId", provider.userId.toString())
                .build()
                .toString()

            is AccidProvider -> Uri.parse(baseUrl).buildUpon()
                .appendPath("accid")
                .appendPath(provider.accid)
                .build()
                .toString()

            else -> throw IllegalArgumentException("Unsupported Source: $provider")
        }
    }

    private fun executeRequest(request: Request): Result<Map<String, String>> {
        return try {
            val cacheClient = HttpRequester.getInstance(context).buildCachingClient()
            val call = cacheClient.newCall(request)
            // use closes the response once parseResponse has read the body.
            call.execute().use { response ->
                parseResponse(request, response)
            }
        } catch (e: IOException) {
            // IOExceptions from the call are returned here without being reported.
            Result.failure(e)
        }
    }

    fun parseResponse(
        request: Request,
        response: Response
    ): Result<Map<String, String>> {
        // Non-2xx responses fail at once without reading the body and without a report.
        if (!response.isSuccessful) {
            return Result.failure(IOException("Unexpected code [response = $response]"))
        }

        // The body can be read only once, so the string is kept for both parsing and the error
        // report.
        val responseBody = response.body?.string()
        val jsonObject = try {
            // Malformed JSON is treated like a missing body, not as a thrown error.
            responseBody?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }

        // A body of {}, or one where every value gives null from getStringOrNull, falls through to
        // the report and the failure below.
        if (jsonObject != null && jsonObject.length() > 0) {
            val result = HashMap<String, String>(jsonObject.length())
            jsonObject.keys().forEach { key ->
                jsonObject.getStringOrNull(key)?.let { value ->
                    result[key] = value
                }
            }
            if (result.isNotEmpty()) {
                return Result.success(result)
            }
        }

        // Only successful responses whose body yields no usable entries reach this report.
        reportInvalidResponse(request, response, responseBody)
        return Result.failure(IOException("Invalid kuid response [response = $response]"))
    }

    private fun reportInvalidResponse(request: Request, response: Response, responseBody: String?) {
        val error = MatrixError.create(
            EventMessage.of("Invalid kuid response"),
            level = MatrixLevel.ERROR
        ).apply {
            addParams(
                hashMapOf(
                    "url" to request.url.toString(),
                    "response.code" to response.code.toString(),
                    "response.message" to response.message,
                    "response.body" to (responseBody ?: "empty body"),
                )
            )
        }
        MatrixErrorReporter.report(error)
    }

    companion object {
        private const val KUID_SANDBOX_BASE_URL = "https://kuid-sandbox.example/api/public/kuid/"
        private const val KUID_PRODUCTION_BASE_URL = "https://kuid.example/api/public/kuid/"
    }
}
