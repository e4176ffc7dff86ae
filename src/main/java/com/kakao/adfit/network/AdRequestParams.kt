/*
 * Per-call settings handed to CallFactory: timeout in milliseconds and extra headers.
 */
package com.kakao.adfit.network

internal data class AdRequestParams(
        val requestTimeoutMillis: Int,
        val customHeaders: Map<String, String>
) {

    companion object {
        const val DEFAULT_REQUEST_TIMEOUT_MILLIS = 3000
    }
}
