package unnamed

import com.tencent.mmkv.MMKV

/**
 * Holds the default MMKV instance once AppMmkvStore.init() has set it; null before that.
 */
object MmkvHolder {
    @Volatile
    var mmkv: MMKV? = null
}

/**
 * The default MMKV instance. Throws IllegalStateException until AppMmkvStore.init() has run.
 */
fun defaultMmkv(): MMKV = MmkvHolder.mmkv
    ?: error("AppMmkvStore 未初始化，请在 Application.onCreate 中调用 AppMmkvStore.init()")

/**
 * Stores a string in the default MMKV instance.
 */
fun saveString(key: String, value: String): Boolean = defaultMmkv().encode(key, value)
