/*
 * Turns failures at each stage of an ad request into AdRequestError results and reports unexpected
 * ones without blocking the caller. URL-building and call-creation failures that are not mapped
 * AdExceptions are logged and sent to MatrixErrorReporter in a coroutine launched on the given
 * scope. Transport failures become HTTP_FAILED, and parsed INVALID_AD responses start an
 * AdInvalidReporter upload.
 */
package com.kakao.adfit.network

import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.AdException
import com.kakao.adfit.common.matrix.MatrixErrorReporter
import com.kakao.adfit.kuid.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdRequestErrorHandler : AdErrorHandler {

    override fun handleThrowable(coroutineScope: CoroutineScope, throwable: Throwable): AdRequestError {
        val error = when (throwable) {
            is AdException -> throwable.toAdError()
            else -> AdError.SDK_EXCEPTION
        }
        // Only SDK_EXCEPTION is logged and reported; an AdException mapped to another AdError is
        // returned quietly.
        if (AdError.SDK_EXCEPTION === error) {
            if (AdLogger.config.isEnabled()) {
                AdLogger.logError("Failed to create a AD request URL. [e = $throwable]", throwable)
            }
            coroutineScope.launch {
                MatrixErrorReporter.instance.report(throwable)
            }
        }
        return AdRequestError(error, "request error[${error.errorCode}]")
    }

    override fun handleException(coroutineScope: CoroutineScope, exception: Exception): AdRequestError {
        if (AdLogger.config.isEnabled()) {
            AdLogger.logError("Failed to create a new Call. [e = $exception]", exception)
        }
        coroutineScope.launch {
            MatrixErrorReporter.instance.report(exception)
        }
        return AdRequestError(AdError.SDK_EXCEPTION, "request error[${AdError.SDK_EXCEPTION.errorCode}]")
    }

    override fun handleRequestFailure(exception: Exception): AdRequestError {
        AdLogger.log("Failed to request a ad. [e = $exception]")
        return AdRequestError(AdError.HTTP_FAILED, exception.message ?: "Unknown Error")
    }

    override fun handleResponse(coroutineScope: CoroutineScope, result: AdResult, adRequest: AdRequest, body: String?) {
        if (result is AdRequestError && result.error === AdError.INVALID_AD) {
            // Messages starting with "Invalid" are skipped, so only other INVALID_AD messages are
            // reported, with a null request id or body sent as "unknown".
            if (!result.message.startsWith("Invalid")) {
                val requestId = adRequest.id ?: "unknown"
                val responseBody = body ?: "unknown"
                coroutineScope.launch {
                    AdInvalidReporter(requestId, responseBody, result.message).report()
                }
            }
        }
    }
}
