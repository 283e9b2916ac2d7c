/*
 * Describes a callable by arity, an optional bound receiver, an owner class, a name, a signature
 * and flags, and gives it value semantics: equals and hashCode both combine all of these plus the
 * top-level marker. getOwner and toString both go through ClassReferences.factory, to map the
 * owner class to a container and to render the reference.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.reflect.KDeclarationContainer

open class CallableReference constructor(
    override val arity: Int,
    @JvmField
    protected val receiver: Any?,
    private val owner: Class<*>?,
    private val name: String,
    private val signature: String,
    flags: Int,
) : FunctionBase<Any?>, java.io.Serializable {
    private val flags: Int
    private val isTopLevel: Boolean = false
    
    /**
     * For example, flags of 5 and 4 are both stored as 2, so two references that differ only in
     * that bit are equal and hash alike.
     */
    init {
        // The lowest bit is dropped; the remaining bits take part in equality and hashing.
        this.flags = flags shr 1
    }

    fun getOwner(): KDeclarationContainer? {
        // A null owner returns null without consulting the factory.
        if (owner == null) {
            return null
        }
        return if (this.isTopLevel) {
            ClassReferences.factory.packageOf(owner, "")
        } else {
            ClassReferences.factory.classOf(owner)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallableReference) {
            return false
        }
        // Receiver and owner may be null, so they go through safeEquals, while name and signature
        // are non-null and compared directly.
        return this.isTopLevel == other.isTopLevel && this.arity == other.arity && this.flags == other.flags && CommonUtils.safeEquals(
            this.receiver, other.receiver
        ) && CommonUtils.safeEquals(this.owner, other.owner) && this.name == other.name && this.signature == other.signature
    }

    override fun hashCode(): Int {
        val hashCode = (if (this.receiver == null) 0 else this.receiver.hashCode()) * 31
        val hashCode2 = if (owner == null) 0 else owner.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        return ((Hashing.combine(
            Hashing.combine(
                (hashCode + hashCode2) * 31,
                31,
                name
            ),
            31,
            signature
        ) + (if (this.isTopLevel) 1231 else 1237)) * 31 + arity) * 31 + flags
    }

    override fun toString(): String {
        return ClassReferences.factory.render(this)
    }
}
