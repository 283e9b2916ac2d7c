/*
 * Sets up one process-wide HTTP stack. init copies the config with a slash-terminated base URL,
 * builds an OkHttpClient from it, then builds Retrofit on that client with the shared Moshi
 * converter. create and client throw IllegalStateException until init has run. Calling init again
 * replaces config, client and Retrofit. Proxies already returned by create keep using the Retrofit
 * instance they were made from.
 */
package com.lanbevik.base.network

import com.lanbevik.base.network.interceptor.AuthHeaderInterceptor
import com.lanbevik.base.network.interceptor.ResponseDecryptionInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects

/**
 * 网络客户端入口。
 */
object NetworkClient {
    /**
     * 当前已生效的网络配置。
     */
    @Volatile
    lateinit var config: NetworkConfig
        private set
    @Volatile
    private var okHttpClient: OkHttpClient? = null
    @Volatile
    private var retrofit: Retrofit? = null

    /**
     * 复用全局 Moshi 用于接口响应解析。
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * 初始化网络层。
     */
    fun init(config: NetworkConfig) {
        this.config = config.copy(baseUrl = ensureTrailingSlash(config.baseUrl))
        okHttpClient = buildOkHttpClient(this.config)
        // The client must be built first, because Retrofit is bound to that exact instance.
        retrofit = buildRetrofit(this.config, requireNotNull(okHttpClient))
    }

    /**
     * 创建指定接口的 Retrofit 代理实例。
     */
    fun <T> create(service: Class<T>): T {
        val retrofit = requireRetrofit()
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // 逐层检查接口及其父接口，均不允许声明类型参数
        val pending = ArrayDeque<Class<*>>(1)
        pending.add(service)
        while (!pending.isEmpty()) {
            val candidate = pending.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                if (candidate !== service) {
                    message.append(" which is an interface of ")
                    message.append(service.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            // A super-interface reachable through two paths is queued and checked twice, which
            // only repeats the check.
            Collections.addAll(pending, *candidate.interfaces)
        }
        return retrofit.create(service)
    }

    /**
     * 通过 inline + reified 调用，等价于 create(Class)。
     */
    inline fun <reified T> create(): T = create(T::class.java)

    /**
     * 获取共享的 OkHttpClient。
     */
    fun client(): OkHttpClient = okHttpClient ?: error("NetworkClient has not been initialized")

    private fun buildOkHttpClient(config: NetworkConfig): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(config.connectTimeoutSeconds, config.timeUnit)
            .readTimeout(config.readTimeoutSeconds, config.timeUnit)
            .writeTimeout(config.writeTimeoutSeconds, config.timeUnit)
            .addInterceptor(AuthHeaderInterceptor(config))

        // Interceptors run on the request in the order added, and see the response in reverse
        // order. Decryption, added last, therefore handles the raw response first. Logging and
        // custom interceptors then see the decrypted body, and every request they see already
        // carries the auth header.
        config.interceptors.forEach { builder.addInterceptor(it) }

        if (config.debug) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        // When disabled, responses pass through unchanged.
        if (config.responseDecryption.enabled) {
            builder.addInterceptor(ResponseDecryptionInterceptor(config.responseDecryption))
        }
        return builder.build()
    }

    private fun buildRetrofit(config: NetworkConfig, okHttpClient: OkHttpClient): Retrofit {
        val baseUrl = config.baseUrl
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val url = baseUrl.toHttpUrl()
        Objects.requireNonNull(url, "baseUrl == null")
        val pathSegments = url.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        Objects.requireNonNull(okHttpClient, "client == null")
        val moshi = moshi
        if (moshi == null) {
            throw NullPointerException("moshi == null")
        }
        // Retrofit puts its built-in converters before Moshi and the platform defaults after it.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Retrofit 要求 baseUrl 以 '/' 结尾，这里统一兜底处理。
     */
    private fun ensureTrailingSlash(url: String): String {
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun requireRetrofit(): Retrofit =
        retrofit ?: error("NetworkClient has not been initialized")
}
