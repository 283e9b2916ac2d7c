/*
 * Maps reference objects onto kotlin.reflect types. Function and property references are returned
 * as they are, since they already implement those interfaces, and a Java Class is wrapped in a
 * ClassReference or a PackageReference. Every method is open, so a subclass can supply a fuller
 * implementation.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1

open class ReflectionFactory() {
    open fun function(f: FunctionReference): KFunction<*> {
        return f
    }
    open fun getOrCreateKotlinClass(c: Class<*>): KClass<*> {
        return ClassReference(c)
    }
    open fun getOrCreateKotlinPackage(c: Class<*>, s: String): KDeclarationContainer {
        return PackageReference(c, s)
    }
    open fun mutableProperty0(p: MutableProperty0Impl): KMutableProperty0<*> {
        return p
    }
    open fun mutableProperty1(p: MutablePropertyBase): KMutableProperty1<*, *> {
        return p
    }
    open fun property0(p: PropertyReferenceBase): KProperty0<*> {
        return p
    }
    open fun property1(p: Property1Impl): KProperty1<*, *> {
        return p
    }
    open fun renderLambdaToString(lambda: LambdaBase): String {
        // The cast throws ClassCastException for a LambdaBase that is not a FunctionBase.
        return renderLambdaToString(lambda as FunctionBase<*>)
    }
    open fun renderLambdaToString(base: FunctionBase<*>): String {
        val s: String
        // Only the first generic interface is read. For example,
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" loses its 21-character
        // prefix and becomes "Function1<java.lang.String, kotlin.Unit>"; any other text is
        // returned unchanged.
        s = base.javaClass.genericInterfaces[0].toString()
        if(!s.startsWith("kotlin.jvm.functions.")) {
            return s
        } else {
            return s.substring(21)
        }
    }
    
}
