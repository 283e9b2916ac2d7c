/*
 * Runs suspend calls that return ApiResponse envelopes and either unwraps their data or turns the
 * failure into a NetworkException. request and requestNullable rethrow cancellation and map any
 * other throwable through toNetworkException. They then compare the envelope code with
 * NetworkClient.config.successCode. safeRequest builds on request and returns a NetworkResult
 * instead of throwing. Each conversion through toNetworkException also calls the configured
 * unauthorized handler when a 401 appears.
 */
package com.lanbevik.base.network

import java.io.IOException
import java.util.concurrent.CancellationException
import org.json.JSONObject
import retrofit2.HttpException

abstract class BaseNetworkRepository {
    suspend fun <T> request(call: suspend () -> ApiResponse<T>): T {
        val response = try {
            call()
        } catch (exception: CancellationException) {
            throw exception
        } catch (throwable: Throwable) {
            throw throwable.toNetworkException()
        }
        if (response.code != NetworkClient.config.successCode) {
            // Chaining toNetworkException returns this same exception but runs the 401 check, so
            // an envelope code of 401 with a blank msg triggers the unauthorized handler.
            throw NetworkException(
                code = response.code,
                message = response.msg.ifBlank { "请求失败，请稍后重试" },
            ).toNetworkException()
        }
        // A success code with null data still fails, keeping the envelope code.
        return response.data ?: throw NetworkException(response.code, "服务器返回数据为空")
    }

    suspend fun <T> requestNullable(call: suspend () -> ApiResponse<T>): T? {
        val response = try {
            call()
        } catch (exception: CancellationException) {
            throw exception
        } catch (throwable: Throwable) {
            throw throwable.toNetworkException()
        }
        if (response.code != NetworkClient.config.successCode) {
            // This path skips toNetworkException, so an envelope code of 401 does not call the
            // unauthorized handler here.
            throw NetworkException(
                code = response.code,
                message = response.msg.ifBlank { "请求失败，请稍后重试" },
            )
        }
        // When the code matches, null data is returned as-is.
        return response.data
    }

    suspend fun <T> safeRequest(call: suspend () -> ApiResponse<T>): NetworkResult<T> {
        return try {
            NetworkResult.Success(request(call))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: NetworkException) {
            NetworkResult.Failure(exception)
        } catch (throwable: Throwable) {
            NetworkResult.Failure(throwable.toNetworkException())
        }
    }

    fun Throwable.toNetworkException(): NetworkException {
        val exception = when (this) {
            is NetworkException -> this
            is HttpException -> {
                val rawMessage = message()
                // Prefer the "msg" field of the error body, then the HTTP status message
                val bodyMessage = extractApiMessage(response()?.errorBody()?.string())
                NetworkException(
                    code = code(),
                    message = bodyMessage
                        ?: rawMessage
                            .takeIf { it.isNotBlank() && !it.startsWith("HTTP ") }
                        ?: "请求失败，请稍后重试",
                    httpCode = code(),
                    cause = this,
                )
            }
            is IOException -> NetworkException(
                code = -1,
                message = "网络连接不可用，请检查网络后重试",
                cause = this,
            )
            else -> NetworkException(
                code = -2,
                message = message ?: "请求失败，请稍后重试",
                cause = this,
            )
        }
        if (exception.isUnauthorized()) {
            NetworkClient.config.unauthorizedHandler()
        }
        return exception
    }

    private fun NetworkException.isUnauthorized(): Boolean {
        // A 401 counts whether it came from the HTTP status or from the envelope code.
        return httpCode == HTTP_UNAUTHORIZED || code == HTTP_UNAUTHORIZED
    }

    private fun extractApiMessage(text: String?): String? {
        // A null or whitespace-only body yields null. Malformed JSON is absorbed by runCatching,
        // and a missing "msg" gives an empty string, which takeIf turns into null.
        val body = text?.trim().orEmpty()
        if (body.isBlank()) return null
        return runCatching {
            JSONObject(body)
                .optString("msg")
                .trim()
                .takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
    }
}
