/*
 * Zero-argument action that runs one operation, chosen by kind, on the single object captured at
 * construction. The receiver's runtime type must match what its kind casts to, or invoke throws
 * ClassCastException. Most kinds return the operation's value. Kinds 7, 10 and 17 perform a side
 * effect and return UnitValue.INSTANCE, while kinds 18 and 19 leave the switch and return o.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.internal.NavDestinationImpl;
import androidx.room.SharedSQLiteStatement;
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import coil.decode.BitmapFactoryDecoder;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.lanbevik.pindou.success.MainActivity;
import com.lanbevik.pindou.success.data.AppDatabase_Impl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ReceiverDispatch implements Function0<Object> {
    public final int kind;
    public final Object receiver;
    public ReceiverDispatch(final Object receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }
    @Override
    public final Object invoke() {
        Object o = this.receiver;
        switch (this.kind) {
            case 0: {
                return AndroidSQLiteDriverConnectionPool.a((AndroidSQLiteDriverConnectionPool)o);
            }
            case 1: {
                return AppDatabase_Impl.createAppDao((AppDatabase_Impl)o);
            }
            case 2: {
                return ResultUtils.fromArray((Object[])o);
            }
            case 3: {
                return BitmapFactoryDecoder.a((BitmapFactoryDecoder)o);
            }
            case 4: {
                final LazyStaggeredGridState state = (LazyStaggeredGridState)o;
                // The index and the offset are boxed and paired, giving the first visible item and
                // how far it is scrolled.
                final Integer index = state.getFirstVisibleItemIndex();
                final Integer offset = state.getFirstVisibleItemScrollOffset();
                return new ValuePair(index, offset);
            }
            case 5: {
                return ((Iterable)o).iterator();
            }
            case 6: {
                return CoroutineLiveData.a((CoroutineLiveData)o);
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the flag is readable immediately without blocking.
            case 7: {
                ((SharedPreferences)o).edit().putBoolean("activation_reported", true).apply();
                return UnitValue.INSTANCE;
            }
            case 8: {
                return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper)o);
            }
            case 9: {
                return MainActivity.createLazyValue((MainActivity)o);
            }
            case 10: {
                ((SmartRefreshLayout)o).finishRefresh();
                return UnitValue.INSTANCE;
            }
            case 11: {
                return NavBackStackEntry.a((NavBackStackEntry)o);
            }
            case 12: {
                return NavDestinationImpl.b((String)o);
            }
            case 13: {
                final PolymorphicClassSerializer serializer = (PolymorphicClassSerializer)o;
                // Builds a descriptor named kotlinx.serialization.Polymorphic of POLYMORPHIC kind
                // with no type parameters, whose builder is a TaggedInvoker over this serializer,
                // then wraps it with the serializer's base class.
                final BuiltDescriptor descriptor = DetectDragGestures.buildDescriptor("kotlinx.serialization.Polymorphic", SerialKinds.POLYMORPHIC, new SerialDescriptor[0], new TaggedInvoker(serializer, 20));
                final KClass baseClass = serializer.baseClass;
                return new ClassContextDescriptor(descriptor, baseClass);
            }
            case 14: {
                return ((Number)((LottieAnimationState)o).getValue()).floatValue();
            }
            case 15: {
                return SavedStateHandlesProvider.a((ViewModelStoreOwner)o);
            }
            case 16: {
                return ((SavedStateRegistryController.Companion)null).a((SavedStateRegistryOwner)o);
            }
            case 17: {
                ((SnapshotStateList)o).clear();
                return UnitValue.INSTANCE;
            }
            case 18: {
                // Kind 18 returns the receiver itself.
                break;
            }
            case 19: {
                final BuiltDescriptor descriptor = (BuiltDescriptor)o;
                // Kind 19 reassigns o, so the shared return after the switch yields the combined
                // descriptor rather than the receiver.
                o = MathUtils.combineDescriptors(descriptor, descriptor.parameterDescriptors);
                break;
            }
            case 20: {
                // The list must be non-empty and hold a KType first, or get(0) or the cast throws.
                return ((KType)((ArrayList)o).get(0)).a();
            }
            // Any kind not listed, including negatives and values above 20, is treated as a
            // SharedSQLiteStatement.
            default: {
                return SharedSQLiteStatement.a((SharedSQLiteStatement)o);
            }
        }
        // Reached only by kinds 18 and 19.
        return o;
    }
}
