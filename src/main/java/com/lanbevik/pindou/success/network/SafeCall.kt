package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse
import kotlinx.coroutines.CancellationException

/**
 * Runs a raw API call and turns a thrown failure into an ApiResponse that carries the failure's
 * code and message, so the caller gets a response either way. Cancellation is rethrown untouched.
 */
suspend fun <T> safeCall(call: suspend () -> ApiResponse<T>): ApiResponse<T> {
    return try {
        call()
    } catch (exception: CancellationException) {
        throw exception
    } catch (throwable: Throwable) {
        val error = with(PindouRepository) { throwable.toNetworkException() }
        ApiResponse(code = error.code, msg = error.message)
    }
}
