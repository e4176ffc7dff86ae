/*
 * Failed-request AdResult: the AdError, a message and optional response extra.
 */
package com.kakao.adfit.network

import com.kakao.adfit.ads.AdError

internal class AdRequestError(val error: AdError, val message: String, val extra: ResponseExtra? = null) : AdResult()
