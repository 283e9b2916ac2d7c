package unnamed

import android.content.Context

/**
 * Values the app keeps in the default MMKV instance.
 */
object MmkvUtils {
    private const val KEY_CHANNEL = "channel"

    /**
     * The install channel. It is read from the APK once and then kept in MMKV, so later launches
     * skip the file reads; "" while the APK names none.
     */
    fun getChannel(context: Context): String {
        val saved = defaultMmkv().decodeString(KEY_CHANNEL, "").orEmpty()
        if (saved.isNotBlank()) return saved
        val channel = CommonUtils.getChannelFromApk(context).orEmpty()
        if (channel.isNotBlank()) {
            saveString(KEY_CHANNEL, channel)
        }
        return channel
    }
}
