package com.lanbevik.base.network

/**
 * Outcome of BaseNetworkRepository.safeRequest: the unwrapped data, or the failure it was turned
 * into.
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()

    data class Failure(val exception: NetworkException) : NetworkResult<Nothing>()
}
