/*
 * Maps an integer variant to one factory call. Each invoke runs the matching branch again and
 * caches nothing, so the caller must keep the result if it wants a single value. Results range
 * from Compose states, network and repository objects and a serial descriptor to boxed booleans.
 * Some branches return Unit after reading a holder object only to initialise it.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.internal.SavedStateRegistryImpl

import com.lanbevik.base.network.NetworkClient
import com.lanbevik.base.network.NetworkConfig
import com.lanbevik.base.network.upload.SignedUrlUploader
import com.lanbevik.pindou.success.network.PindouRepository

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// Supplies one of several lazily created values, chosen by [variant].
class IndexedValueProvider(val variant: Int) : () -> Any? {

    /**
     * The owner argument is ignored; this constructor always selects variant 16, the kotlin.Unit
     * descriptor.
     */
    constructor(owner: UnitDescriptorSource) : this(16)

    /**
     * buildSerialDescriptor is internal serialization API, which is why invoke needs the opt-in.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? =
        when (variant) {
            // Variants 0, 1 and 3 each create a separate MutableState starting at false, and
            // variant 2 a state holding a fixed string.
            0 -> mutableStateOf(false)
            1 -> mutableStateOf(false)
            2 -> mutableStateOf("\u8bb8\u613f")
            3 -> mutableStateOf(false)
            4 -> NavBackStackEntryImpl.c()
            5 -> NavBackStackEntryImpl.b()
            6 -> NetworkClient.createInstance()
            7 -> NetworkConfig.createJson()
            8 -> NetworkConfig.createHttpClient()
            9 -> NetworkConfig.createRetrofit()
            10 -> NetworkConfig.createCache()
            11 -> NetworkConfig.createLoggingInterceptor()
            12 -> NetworkConfig.createHeaderInterceptor()
            13 -> NetworkConfig.createCookieJar()
            14 -> NetworkConfig.createConnectTimeout()
            15 -> NetworkConfig.createReadTimeout()
            // Builds a descriptor of OBJECT kind with no elements, the shape kotlinx.serialization
            // uses for the Unit object.
            16 -> buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT)
            17 -> PindouRepository.createInstance()
            18 -> {
                // read only for the side effect of initialising the holder
                SharedListHolder.list
                Unit
            }
            19 -> SavedStateRegistryImpl.b()
            20 -> SignedUrlUploader.createInstance()
            // Variants 21 and 22 return plain Boolean values, not states.
            21 -> true
            22 -> false
            23 -> {
                // read only for the side effect of initialising the holder
                SharedIntHolder.value
                Unit
            }
            // Variants 24 to 28 call the tracker factories. Any other value, whether negative or
            // above 28, reaches the else branch.
            24 -> TriggerBasedInvalidationTracker.e()
            25 -> TriggerBasedInvalidationTracker.b()
            26 -> TriggerBasedInvalidationTracker.a()
            27 -> TriggerBasedInvalidationTracker.f()
            28 -> TriggerBasedInvalidationTracker.d()
            else -> ViewModelLazy.a()
        }
}
