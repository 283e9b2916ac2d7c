package unnamed

import android.content.Context
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import java.util.function.Function

/**
 * One express-ad load of loader with values: the loader takes the values and callback, then
 * requests the ad.
 */
class ExpressLoadTask(
    private val loader: GdtNativeAdLoader,
    private val values: MediationAdSlotValueSet,
    private val callback: Function<*, *>?
) {
    fun load(context: Context) {
        loader.slotValues = values
        loader.callback = callback
        loader.loadExpressAd(context)
    }
}
