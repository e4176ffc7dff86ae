/*
 * Runs one ad request on the IO dispatcher as a fixed pipeline: build the URL, create the call,
 * execute it, then parse the body. Each stage's failure goes to the matching AdErrorHandler
 * method, and the AdRequestError it builds is returned early. Callers therefore get an AdResult
 * instead of an exception.
 */
package com.kakao.adfit.network

import com.kakao.adfit.request.AdRequestSpec
import com.kakao.adfit.kuid.AdLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import java.io.IOException

internal abstract class AdRequester constructor(
        private val urlProvider: AdUrlProvider,
        private val callFactory: CallFactory,
        private val responseParser: AdResponseParser,
        private val errorHandler: AdErrorHandler
) {

    /**
     * Gives the parser a function from a header name to all of that header's values in this
     * response.
     */
    internal class ResponseHeadersFunction(private val receiver: Response) : (String) -> List<String> {

        override fun invoke(name: String): List<String> {
            return receiver.headers(name)
        }
    }

    /**
     * The timeout comes from the request only when it is an AdRequestSpec, and is otherwise 3000
     * ms. No custom headers are set.
     */
    private fun createRequestParams(adRequest: AdRequest): AdRequestParams {
        return AdRequestParams(
                requestTimeoutMillis = (adRequest as? AdRequestSpec)?.getRequestTimeoutMillis() ?: AdRequestParams.DEFAULT_REQUEST_TIMEOUT_MILLIS,
                customHeaders = emptyMap())
    }

    suspend fun request(
            requestSource: String,
            adRequest: AdRequest,
            maxAdCount: Int = 1
    ): AdResult {
        return withContext(Dispatchers.IO) {
            val adRequestUrl = urlProvider.buildUrl(adRequest, maxAdCount).run {
                if (isFailure) {
                    // A failed Result always holds an exception, so the non-null assertion holds.
                    return@withContext errorHandler.handleThrowable(this@withContext, exceptionOrNull()!!)
                }
                getOrThrow()
            }
            val call = try {
                val requestParams = createRequestParams(adRequest)
                callFactory.create(requestParams, adRequestUrl)
            } catch (e: Exception) {
                return@withContext errorHandler.handleException(this@withContext, e)
            }
            AdLogger.log("$requestSource request a ad. [url = $adRequestUrl]")
            val response = try {
                call.execute()
            } catch (e: Exception) {
                return@withContext errorHandler.handleRequestFailure(e)
            }
            try {
                // use closes the response even when parsing throws. A non-2xx status is thrown as
                // IOException so that it reaches handleRequestFailure like a transport error.
                return@withContext response.use {
                    if (!it.isSuccessful) {
                        throw IOException("Unexpected code [response = $it]")
                    }
                    val body: String? = it.body?.string()
                    val result = responseParser.parse(body, ResponseHeadersFunction(it))
                    errorHandler.handleResponse(this@withContext, result, adRequest, body)
                    result
                }
            } catch (e: Exception) {
                return@withContext errorHandler.handleRequestFailure(e)
            }
        }
    }
}
