/*
 * Packs five unrelated callbacks into one Function1. Kind picks the branch, and each branch casts
 * target, and for some kinds p1, to the type it needs. Kinds 0 and 3 ignore p1. A wrong type for
 * the chosen kind ends in a ClassCastException. The last branch writes a changed wish into shared
 * Compose state and mirrors the result into WishListStore.cachedWishes.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.WishData
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class FunctionAdapter(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = target as DefaultTypeHolder
                return holder.defaultType.factory.invoke()
            }

            1 -> {
                val descriptor = p1 as CallableMemberDescriptor
                val strategy = target as OverrideStrategy
                strategy.reporter.report(descriptor)
                return Unit
            }

            2 -> {
                val name = p1 as ShortName
                val builtIns = target as BuiltInsProvider
                val packageName = BuiltInNames.BUILT_INS_PACKAGE
                val scope = builtIns.module().packageView(packageName).memberScope()
                // The name is looked up in the built-ins package scope. A hit that is not a class
                // descriptor throws AssertionError, and a miss goes to Failures.fail.
                val descriptor = (scope as ClassifierScope).findClassifier(name, LookupSource.FROM_BUILTINS)
                if (descriptor != null) {
                    if (descriptor !is ClassDescriptor) {
                        throw AssertionError("Must be a class descriptor $name, but was $descriptor")
                    }
                    return descriptor
                }
                Failures.fail("Built-in class ", packageName.child(name), " is not found")
                // null is reached only if Failures.fail returns normally.
                return null
            }

            3 -> {
                val continuation = target as PendingContinuation
                continuation.resumeWith(Result.success(Unit))
                return Unit
            }

            else -> {
                val wishData = p1 as WishData
                // The cast to a list type is unchecked, so a state holding some other list type
                // would fail only when an item is read.
                val wishes = target as MutableState<List<WishData>>
                // Puts the updated wish in place; pinning it unpins the user's other wishes.
                wishes.value = WishListStore.arrange(wishes.value.map { item ->
                    if (item.id == wishData.id) {
                        wishData
                    } else if (wishData.isPinned && item.userId == wishData.userId) {
                        item.copy(isPinned = false, pinnedAt = null)
                    } else {
                        item
                    }
                })
                // The cache is set from the state after arrange, so both hold the same ordered
                // list.
                WishListStore.cachedWishes = wishes.value
                return Unit
            }
        }
    }
}
