/*
 * Gathers unrelated static helpers in one object: reading an APK's channel string, checking and
 * spending per-feature usage quota with a VIP bypass and building paywall text, Compose effects
 * that toggle window flags, okio stream adapters, and helpers over kotlin-reflect descriptors and
 * types, coroutine resumption and DFS traversal. The function-type helpers share one argument
 * layout: context receivers, then an optional extension receiver, then parameters, then the return
 * type. createFunctionType records that layout in annotations, and contextParameterCount,
 * getArgumentTypes, getUnboxedType and getParameterTypes read it back. The quota helpers combine
 * isVipUser with feature records fetched from the repository on each call. Mutable state is
 * limited to channelCache and the miuiChecked/miuiDetected pair, which memoize lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalSerializationApi::class)

package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.lanbevik.base.network.NetworkException
import com.lanbevik.pindou.success.network.FeatureUsageItemData
import com.lanbevik.pindou.success.network.FeatureUsageResponseData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.UserData
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.net.Socket
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.calls.BoundCaller
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.ResolutionAnchorProvider
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttributeKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedure
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlin.reflect.jvm.internal.impl.utils.DFS.VisitedWithSet
import kotlin.reflect.jvm.internal.toJavaClass
import kotlin.text.BYTE_TO_LOWER_CASE_HEX_DIGITS
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import okio.RealBufferedSink
import okio.RealBufferedSource
import okio.SegmentedByteString
import okio.Sink
import okio.Source
import okio.sink
import okio.source
import org.json.JSONObject

// kotlin-reflect's classes carry no Kotlin metadata, so Kotlin reads `X.Companion.m()` as a call
// on the nested class; their companion objects are reached through these values.
private val functionKindExtractors: FunctionTypeKindExtractor.Companion = FunctionTypeKindExtractor.Companion
private val specialSignatures: SpecialGenericSignatures.Companion = SpecialGenericSignatures.Companion
private val typeAttributes: TypeAttributes.Companion = TypeAttributes.Companion
private val annotationsFactory: Annotations.Companion = Annotations.Companion

/**
 * 通用工具函数
 */
object CommonUtils {
    /**
     * 把 Array<Annotation> 包装成 List<ReflectJavaAnnotation>
     */
    @JvmStatic
    fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
        // Presizes the result to the array length so the mapping never regrows it; entries keep
        // the array's order, and an empty array gives an empty list.
        return annotations.mapTo(ArrayList(annotations.size)) { ReflectJavaAnnotation(it) }
    }

    /**
     * Reads the channel information of the installed APK, first from the signing block, then from the zip comment.
     * The result is cached once it is not `null`.
     *
     * @param context the context whose APK is read
     * @return channel value or `null` if not set.
     */
    @JvmStatic
    fun getChannelFromApk(context: Context): String? {
        // Only a non-null channel stays memoized in channelCache, so an APK without channel data
        // is read again on every call. The signing-block lookup runs first, and the zip-comment
        // lookup runs only when it yields null; whatever that second lookup returns, null
        // included, is stored.
        if (channelCache == null) {
            var sourceDir: String?
            try {
                // Reading applicationInfo is wrapped so any throwable leaves sourceDir null
                // instead of escaping the call.
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                sourceDir = applicationInfo?.sourceDir
            } catch (e: Throwable) {
                e.printStackTrace()
                sourceDir = null
            }
            var channel = getChannelByV2(File(sourceDir))
            if (channel == null) {
                var sourceDirForV1: String?
                try {
                    val applicationInfo: ApplicationInfo? = context.applicationInfo
                    sourceDirForV1 = applicationInfo?.sourceDir
                } catch (e: Throwable) {
                    e.printStackTrace()
                    sourceDirForV1 = null
                }
                // The path is looked up again from the context for the zip-comment pass, with the
                // same fallback to null on failure.
                channel = getChannelByV1(File(sourceDirForV1))
            }
            channelCache = channel
        }
        return channelCache
    }

    /**
     * Reads the channel stored under the channel ID in the APK signing block.
     *
     * @param apkFile the APK file
     * @return value or `null` if the ID is not found.
     */
    private fun getChannelByV2(apkFile: File): String? {
        // Only an existing regular file is parsed; otherwise result stays null and the method just
        // logs.
        println("try to read channel info from apk : " + apkFile.absolutePath)
        var result: String? = null
        if (apkFile.exists() && apkFile.isFile) {
            var idValues: Map<Int, ByteBuffer>? = null
            try {
                // findSigningBlock locates the signing block and findIdValues maps each ID in it
                // to its value buffer; an IOException or SignatureNotFoundException leaves
                // idValues null, so the lookup below yields null.
                idValues = ApkChannelReader.findIdValues(ApkChannelReader.findSigningBlock(apkFile))
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: SignatureNotFoundException) {
                println("APK : " + apkFile.absolutePath + " not have apk signature block")
            }
            println("getByteBufferValueById , destApk " + apkFile.absolutePath + " IdValueMap = " + idValues)
            // The channel sits under one fixed ID in the map; a missing map or a missing ID gives
            // a null buffer.
            val buffer = idValues?.get(-2012129793) as ByteBuffer?
            println("getByteValueById , id = -2012129793 , value = " + buffer)
            val value = if (buffer != null) {
                // Copies only the buffer's remaining window, from position to limit, shifted by
                // arrayOffset because those indices are relative to the buffer, not the backing
                // array. For a buffer with arrayOffset 10, position 0 and limit 10, array bytes 10
                // through 19 are copied. The buffer must be array-backed for array() to work.
                Arrays.copyOfRange(
                    buffer.array(),
                    buffer.position() + buffer.arrayOffset(),
                    buffer.limit() + buffer.arrayOffset()
                )
            } else null
            try {
                // A zero-length value is treated like a missing one, so it reads as null rather
                // than an empty string.
                result = if (value == null || value.isEmpty()) null else String(value, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        Log.i("ChannelReaderUtil", "getChannelByV2 , channel = $result")
        return result
    }

    /**
     * Reads the channel from the zip comment of given APK file.
     *
     * @param apkFile the APK file
     * @return value or `null` if no channel is found.
     */
    private fun getChannelByV1(apkFile: File): String? {
        var result: String? = null
        try {
            // readZipComment's result is returned as is; any Exception it throws is reported and
            // turned into null.
            result = ApkChannelReader.readZipComment(apkFile)
        } catch (e: Exception) {
            println(
                "APK : " + apkFile.absolutePath + " not have channel info from Zip Comment"
            )
        }
        Log.i("ChannelReaderUtil", "getChannelByV1 , channel = $result")
        return result
    }

    // ─── Common utility functions ───────────────────────────────────────────────

    @JvmStatic
    fun getArgumentTypes(type: KotlinType): List<KotlinType> {
        isFunctionType(type)
        // Context receivers occupy the first count type arguments, as createFunctionType lays them
        // out. For one context receiver, receiver String, parameter Int and return Unit the
        // arguments are [ctx, String, Int, Unit] and this returns [ctx]. Without the
        // contextFunctionTypeParams annotation the count is 0 and the list is empty.
        val count = contextParameterCount(type)
        return if (count == 0) emptyList() else type.getArguments()
            .subList(0, count).map { (it as TypeProjection).getType() }
    }

    /**
     * Gives the enhancement of an enhanced type and null for any type not wrapped in
     * TypeWithEnhancement; inheritEnhancement relies on that null to strip enhancement.
     */
    @JvmStatic
    fun unwrapEnhancement(type: KotlinType): KotlinType? = (type as? TypeWithEnhancement)?.getEnhancement()

    /**
     * Picks the receiver a caller must supply. An extension receiver wins; with only a dispatch
     * receiver, a constructor reports that receiver's own type, while other members report the
     * default type of the containing class, or null when the container is not a class. With
     * neither receiver the result is null, which wrapCaller and callInlineGetter read as nothing
     * to check or unbox.
     */
    @JvmStatic
    fun getReceiverType(descriptor: CallableMemberDescriptor): KotlinType? {
        val extensionReceiver: ReceiverParameterDescriptor? = descriptor.getExtensionReceiverParameter()
        val dispatchReceiver: ReceiverParameterDescriptor? = descriptor.getDispatchReceiverParameter()
        return when {
            extensionReceiver != null -> extensionReceiver.getType()
            dispatchReceiver != null -> if (descriptor is ConstructorDescriptor)
                dispatchReceiver.getType() else (descriptor.getContainingDeclaration() as? ClassDescriptor)?.getDefaultType()
            else -> null
        }
    }

    @JvmStatic
    fun getFunctionClassKind(descriptor: ClassifierDescriptor): FunctionTypeKind? {
        // Only classes under the kotlin package are considered; anything else, type parameters
        // included, gives null.
        if (descriptor is ClassDescriptor && KotlinBuiltIns.isUnderKotlinPackage(descriptor)) {
            val unsafeName = DescriptorUtilsKt.getFqNameUnsafe(descriptor)
            // The FQ name is split into package and short name for the default extractor, so
            // kotlin.Function2 is asked as package kotlin, name Function2, and yields the Function
            // kind. A name that fails isSafe, is empty, or is not recognized by the extractor
            // falls through to null.
            if (unsafeName.isSafe() && !unsafeName.asString().isEmpty()) {
                val kind = functionKindExtractors.getDefault().getFunctionalClassKindWithArity(
                    unsafeName.parent().toSafe(),
                    unsafeName.shortName().asString()
                )
                if (kind != null) {
                    return kind.kind
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getBuiltinSignature(descriptor: FunctionDescriptor): String? {
        // The special-accessor search runs only for built-in descriptors; any other descriptor
        // returns null straight away.
        val specialFunction = if (KotlinBuiltIns.isBuiltIn(descriptor)) findSpecialAccessor(descriptor) else null
        if (specialFunction != null) {
            // The found member is mapped back to its property when it is an accessor, so a
            // property and its getter both take the property branch.
            val fallback = DescriptorUtilsKt.getPropertyIfAccessor(specialFunction)
            return when {
                fallback is PropertyDescriptor -> {
                    KotlinBuiltIns.isBuiltIn(fallback)
                    // Walks the overridden chain to the first declaration whose property has a
                    // special built-in FQ name, then looks up that name's JVM getter name; a miss
                    // at any step yields null.
                    DescriptorUtilsKt.firstOverridden(
                        DescriptorUtilsKt.getPropertyIfAccessor(fallback), false,
                        { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(it) }
                    )?.let {
                        BuiltinSpecialProperties.INSTANCE.getPROPERTY_FQ_NAME_TO_JVM_GETTER_NAME_MAP()[DescriptorUtilsKt.getFqNameSafe(it)] as Name?
                    }?.asString()
                }
                fallback is SimpleFunctionDescriptor -> {
                    // For functions the computed JVM signature string is the key into the table of
                    // signatures that get a different name on the JVM; an unmapped signature
                    // yields null.
                    MethodSignatureMappingKt.computeJvmSignature(fallback)?.let {
                        specialSignatures.getSIGNATURE_TO_JVM_REPRESENTATION_NAME()[it] as Name?
                    }?.asString()
                }
                else -> null
            }
        }
        return null
    }

    @JvmStatic
    fun findSpecialAccessor(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
        // The short-name sets act as a cheap filter: the firstOverridden walk over overridden
        // descriptors runs only when the name, or its property's name, is one of the known special
        // names.
        return if (specialSignatures.getORIGINAL_SHORT_NAMES().contains(descriptor.getName()) ||
            BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES().contains(DescriptorUtilsKt.getPropertyIfAccessor(descriptor).getName())) {
            // Properties and their accessors match on a special property FQ name, simple functions
            // on being a built-in function with a different JVM name; any other descriptor kind
            // gives null.
            when (descriptor) {
                is PropertyDescriptor, is PropertyAccessorDescriptor ->
                    DescriptorUtilsKt.firstOverridden(descriptor, false) { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(it)) }
                is SimpleFunctionDescriptor -> DescriptorUtilsKt.firstOverridden(descriptor, false) { BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm(it as SimpleFunctionDescriptor) }
                else -> null
            }
        } else null
    }

    @JvmStatic
    fun findSpecialMember(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
        // Tries special accessors first, then members whose value parameters are erased specially;
        // the second search also starts with a short-name check and accepts only a built-in with
        // special-signature info.
        return findSpecialAccessor(descriptor) ?: run {
            if (!specialSignatures.getERASED_VALUE_PARAMETERS_SHORT_NAMES().contains(descriptor.getName())) null
            else DescriptorUtilsKt.firstOverridden(descriptor, false) { KotlinBuiltIns.isBuiltIn(it) && BuiltinMethodsWithSpecialGenericSignature.getSpecialSignatureInfo(it) != null }
        }
    }

    @JvmStatic
    fun getUnboxedType(type: KotlinType): KotlinType? {
        isFunctionType(type)
        // Returns the extension receiver of an extension function type. It sits right after the
        // context receivers, so its index equals contextParameterCount: for [ctx, String, Int,
        // Unit] with count 1 this is String. Without the extensionFunctionType annotation the
        // result is null.
        return if (type.getAnnotations().findAnnotation(FqNames.extensionFunctionType) != null) {
            (type.getArguments()[contextParameterCount(type)] as TypeProjection).getType()
        } else null
    }

    @JvmStatic
    fun getUnboxMethod(inlineClass: Class<*>, descriptor: CallableMemberDescriptor): Method? {
        return try {
            // Looks only at methods declared on the class itself, under the fixed name unbox-impl;
            // absence is reported as KotlinReflectionInternalError naming the class and the
            // descriptor being called.
            inlineClass.getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw KotlinReflectionInternalError("No unbox method found in inline class: $inlineClass (calling $descriptor)")
            null
        }
    }

    @JvmStatic
    fun getParameterTypes(type: KotlinType): List<*> {
        isFunctionType(type)
        val arguments = type.getArguments()
        val count = contextParameterCount(type)
        // An extension receiver counts only when the type is a plain or suspend function type and
        // carries the extensionFunctionType annotation.
        val receiverCount = if (isFunctionType(type) &&
            type.getAnnotations().findAnnotation(FqNames.extensionFunctionType) != null) 1 else 0
        // Skips the context receivers and the receiver at the front and drops the last argument,
        // the return type. For [ctx, String, Int, Unit] with one context receiver and a receiver
        // this is subList(2, 3), the projection of Int. Elements are type projections, not
        // unwrapped types as in getArgumentTypes.
        return arguments.subList(receiverCount + count, arguments.size - 1)
    }

    @JvmStatic
    fun hasAnnotation(annotations: Annotations, fqName: FqName): Boolean {
        return annotations.findAnnotation(fqName) != null
    }

    /**
     * 检查功能是否还可使用
     */
    @JvmStatic
    suspend fun checkFeatureEnabled(feature: String): Boolean {
        // VIP 用户不受限制
        if (isVipUser()) return true

        // Fetches the full usage list from the repository on every call; a thrown error propagates
        // to the caller, unlike checkDailyQuota, which swallows it.
        val featureUsages: FeatureUsageResponseData = PindouRepository.featureUsages()
        // Only the first record whose featureType equals the name counts. A record with enabled
        // false passes whatever its remaining count; one with enabled true passes with remaining 1
        // and fails with remaining 0.
        val featureItem = featureUsages.items.find { item: FeatureUsageItemData -> safeEquals(item.featureType, feature) }

        // 没有该功能的记录，或已启用且剩余次数用完时不可用
        return !(featureItem == null || featureItem.enabled && featureItem.remaining <= 0)
    }

    /**
     * 消耗一次功能使用次数
     */
    @JvmStatic
    suspend fun consumeFeature(feature: String): Boolean {
        // VIP users skip both the check and the server-side decrement.
        if (isVipUser()) return true
        // The check fetches usage again, so one spend makes two repository calls.
        if (!checkFeatureEnabled(feature)) return false
        // useFeatureUsage runs inside runCatching so its failure can be inspected below; success
        // always yields true.
        val result = runCatching {
            PindouRepository.useFeatureUsage(feature)
            true
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // 服务端返回 10001 时以 VIP 状态为准，其余错误继续抛出
            if (error !is NetworkException || error.code != 10001) {
                throw error
            }
            // For that one code the answer is whether the user counts as VIP now, read again after
            // the call rather than reused from the start; any other throwable was rethrown
            // unchanged above.
            return isVipUser()
        }
        return result.getOrThrow()
    }

    /**
     * 在父类链上查找与成员所属类型相匹配的非 Java 超类
     */
    @JvmStatic
    fun overridesSupertype(descriptor: ClassDescriptor, member: CallableMemberDescriptor): Boolean {
        // The member must belong to a class or the cast throws; its default type supplies the type
        // constructor searched for below.
        val memberOwnerType = (member.getContainingDeclaration() as ClassDescriptor).getDefaultType()

        // 遍历所有超类
        var superClass: ClassDescriptor? = DescriptorUtilsKt.getSuperClassNotAny(descriptor)
        // Climbs superclasses, never reaching Any, until one matches or the chain ends, in which
        // case the result is false.
        while (superClass != null) {
            // Java class descriptors are skipped, but the walk continues past them to their own
            // superclasses.
            if (superClass !is JavaClassDescriptor) {
                val subtype = superClass.getDefaultType()
                // The nearest supertype of subtype with the owner's type constructor, substituted
                // along the path to it
                val found = TypeCheckingProcedure.findCorrespondingSupertype(subtype, memberOwnerType)
                if (found != null) {
                    // The first matching non-Java superclass decides alone: a built-in one gives
                    // false, any other true.
                    return !KotlinBuiltIns.isBuiltIn(superClass)
                }
            }
            superClass = DescriptorUtilsKt.getSuperClassNotAny(superClass)
        }

        return false
    }

    /**
     * 检查是否为 VIP 用户
     */
    @JvmStatic
    fun isVipUser(): Boolean {
        val user: UserData? = AppMmkvStore.getCurrentUser()
        // && binds tighter than ||, so the result is true when the session user is VIP or when
        // UserProfileState.isVip is true, even with no current user.
        return user != null && user.isVip || UserProfileState.isVip.value
    }

    @JvmStatic
    fun anyReachable(
        roots: List<Any>,
        neighbors: DFS.Neighbors<Any>,
        predicate: Function1<Any?, Boolean?>
    ): Boolean? {
        // Delegates straight to DFS.ifAny and returns its answer unchanged.
        val nullableResult = DFS.ifAny(roots, neighbors, predicate)
        return nullableResult
    }

    @JvmStatic
    fun inheritEnhancement(type: UnwrappedType, origin: KotlinType): UnwrappedType? {
        // Copies origin's enhancement onto type; when origin has none, replaceEnhancement returns
        // type with no enhancement, so any enhancement type already had is dropped.
        return replaceEnhancement(type, unwrapEnhancement(origin))
    }

    @JvmStatic
    fun isSockNameFailure(error: AssertionError): Boolean {
        // Needs both a cause and a message containing the phrase, matched case-sensitively; a null
        // message gives false.
        return error.cause != null && (error.message?.contains("getsockname failed", false) ?: false)
    }

    @JvmStatic
    fun isFunctionType(type: KotlinType): Boolean {
        // A type whose constructor has no declaration descriptor is never a function type.
        val classDescriptor = type.getConstructor().getDeclarationDescriptor()
        classDescriptor?.let { descriptor ->
            when (getFunctionClassKind(descriptor)) {
                // Only the plain and suspend kinds count; any other kind from
                // getFunctionClassKind, or null, gives false.
                FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE -> return true
                else -> return false
            }
        }
        return false
    }

    /**
     * 判断功能次数是否按天重置，请求失败时视为否
     */
    @JvmStatic
    suspend fun checkDailyQuota(feature: String): Boolean {
        // runCatching with getOrDefault turns every throwable from the fetch, cancellation
        // included, into false.
        return runCatching {
            val featureUsages: FeatureUsageResponseData = PindouRepository.featureUsages()
            val featureUsage = featureUsages.items.find { item: FeatureUsageItemData -> safeEquals(item.featureType, feature) }
            // The comparison is exact and case-sensitive; a missing record gives null, which does
            // not equal daily, so the answer is false.
            featureUsage?.resetType == "daily"
        }.getOrDefault(false)
    }

    @JvmStatic
    fun isSuspendFunctionType(type: KotlinType): Boolean {
        // Stricter than isFunctionType: only the suspend kind yields true.
        return when (type.getConstructor().getDeclarationDescriptor()?.let { getFunctionClassKind(it) }) {
            FunctionTypeKind.SuspendFunction.INSTANCE -> true
            else -> false
        }
    }

    @JvmStatic
    suspend fun awaitAllJobs(jobs: ArrayList<Job>) {
        // 依次等待所有Job完成
        for (job in jobs) {
            // Joins one job at a time in list order; the loop ends once the slowest job is done. A
            // job's own failure does not make join throw, but cancelling the caller does.
            job.join()
        }
    }

    /**
     * 用新的注解替换类型属性中的注解属性
     */
    @JvmStatic
    fun replaceAnnotations(attributes: TypeAttributes, annotations: Annotations): TypeAttributes {
        // Identity check first: when the attributes already hold this exact annotations instance,
        // nothing is rebuilt.
        if (AnnotationsTypeAttributeKt.getAnnotations(attributes) === annotations) {
            return attributes
        }
        var withoutAnnotations = attributes
        // existing is the current annotations attribute, if any; it is filtered out so the new
        // annotations can take its place.
        val existing = AnnotationsTypeAttributeKt.getAnnotationsAttribute(attributes)
        if (existing != null) {
            withoutAnnotations = when {
                !attributes.isEmpty() -> {
                    val remaining = attributes.filter {
                        !safeEquals(it, existing)
                    }
                    // A new TypeAttributes is created only when filtering actually removed
                    // something; otherwise the original instance is kept.
                    if (remaining.size != attributes.count()) typeAttributes.create(remaining) else attributes
                }
                else -> attributes
            }
        }
        // Empty new annotations mean the result is the attributes with the old annotations removed
        // and nothing added.
        if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
            return withoutAnnotations
        }
        val newAttr = AnnotationsTypeAttribute(annotations)
        // The new attribute is appended only when no annotations attribute remains; an empty
        // remainder gets a single-element attributes object.
        return if (AnnotationsTypeAttributeKt.getAnnotationsAttribute(withoutAnnotations) == null) {
            if (withoutAnnotations.isEmpty()) {
                typeAttributes.create(listOf(newAttr))
            } else {
                typeAttributes.create(withoutAnnotations.toList() + newAttr)
            }
        } else {
            withoutAnnotations
        }
    }

    @JvmStatic
    fun resumeContinuation(
        task: DispatchedTask<Any?>,
        continuation: Continuation<Any?>,
        undispatched: Boolean
    ) {
        // takeState reads the task's stored outcome; a non-null exceptional result becomes a
        // failed Result, otherwise the value is extracted with getSuccessfulResult.
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        val result: Result<Any?> = if (exception != null) {
            Result.failure(exception)
        } else {
            Result.success(task.getSuccessfulResult<Any?>(state))
        }
        // The undispatched path resumes on the current thread, so the delegate's thread-context
        // elements must be installed before and restored after. It requires a
        // DispatchedContinuation, or the cast throws.
        if (undispatched) {
            val dispatched = continuation as DispatchedContinuation<Any?>
            val delegate = dispatched.continuation
            val countOrElement = dispatched.countOrElement
            val context: CoroutineContext = delegate.context
            // updateThreadContext returns the previous values; NO_THREAD_ELEMENTS means the
            // context has none, so no undispatched completion is registered.
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion: UndispatchedCoroutine<*>? =
                if (oldValue !== NO_THREAD_ELEMENTS) {
                    delegate.updateUndispatchedCompletion(context, oldValue)
                } else null
            try {
                delegate.resumeWith(result)
            } catch (th: Throwable) {
                // On failure the context is restored before rethrowing, unless the undispatched
                // completion reports, by clearThreadContext returning false, that it keeps the
                // context.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
                throw th
            }
            // Same rule on success: when clearThreadContext returns false the undispatched
            // completion still owns the context, so restoring here is skipped.
            if (!(undispatchedCompletion == null || undispatchedCompletion.clearThreadContext())) {
                return
            }
            restoreThreadContext(context, oldValue)
            return
        }
        // The dispatched path simply resumes, with no thread-context handling.
        continuation.resumeWith(result)
    }

    @JvmStatic
    fun trimStackTrace(e: RuntimeException, className: String) {
        // The loop keeps the last frame whose class name equals className, and that frame and all
        // before it are cut. For frames [A, U, U, B, C] with className U the index is 2 and [B, C]
        // remains; with no match the index stays -1 and the whole trace is kept.
        val trace = e.getStackTrace()
        var index = -1
        for (i in trace.indices) {
            if (className == trace[i].getClassName()) {
                index = i
            }
        }
        val nonInternalTrace = Arrays.copyOfRange(trace, index + 1, trace.size)
        e.setStackTrace(nonInternalTrace)
    }

    // 保持屏幕常亮
    @Composable
    @JvmStatic
    fun KeepScreenOn(enable: Boolean) {
        val view: View = LocalView.current
        // The effect is keyed on enable, so a change disposes the previous effect, which clears
        // the flag only if it had set it, before the new one runs; leaving composition clears it
        // as well.
        DisposableEffect(enable) {
            if (enable) {
                view.keepScreenOn = true
            }
            onDispose {
                if (enable) {
                    view.keepScreenOn = false
                }
            }
        }
    }

    // 阻止页面截屏/录屏
    @Composable
    @JvmStatic
    fun SecureScreen(enable: Boolean) {
        val context = LocalContext.current
        DisposableEffect(enable) {
            // The flag can be set only when the composition's context is an Activity; any other
            // context gives a null window and the effect does nothing.
            val window = (context as? Activity)?.window
            if (enable) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            onDispose {
                if (enable) {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
    }

    /**
     * 在分段目录中二分查找 pos 所在的段序号
     */
    @JvmStatic
    fun segmentIndex(bytes: SegmentedByteString, pos: Int): Int {
        // directory holds cumulative segment end offsets, and the search is for key pos + 1. An
        // exact hit means pos is the last byte of that segment; a miss leaves the insertion point,
        // the first segment ending after pos.
        val directory = bytes.directory
        val key = pos + 1
        var low = 0
        var high = bytes.segments.size - 1
        var index = 0
        while (true) {
            if (low > high) {
                index = -low - 1
                break
            }
            // ushr keeps the midpoint non-negative even if low + high overflows.
            index = (low + high) ushr 1
            val midValue = directory[index]
            if (midValue < key) {
                low = index + 1
                continue
            }
            if (midValue <= key) {
                break
            }
            high = index - 1
        }
        // With directory ends [3, 7, 10]: pos 2 gives key 3, an exact hit at 0; pos 3 gives key 4,
        // no hit, low ends at 1 and index is -2, so inv() returns segment 1, which holds bytes 3
        // to 6.
        return if (index >= 0) index else index.inv()
    }

    /**
     * 创建写入指定输出流的Sink
     */
    @JvmStatic
    fun outputStreamSink(stream: OutputStream): Sink {
        // okio's extension wraps the stream; closing the Sink closes the stream too.
        return stream.sink()
    }

    /**
     * 创建写入指定Socket并带超时看护的Sink
     */
    @JvmStatic
    fun socketSink(socket: Socket): Sink {
        // okio's Socket.sink() guards writes with an AsyncTimeout that closes the socket when a
        // write times out.
        return socket.sink()
    }

    /**
     * 创建读取指定Socket并带超时看护的Source
     */
    @JvmStatic
    fun socketSource(socket: Socket): Source {
        return socket.source()
    }

    /**
     * 创建读取指定文件的Source
     */
    @JvmStatic
    fun fileSource(file: File): Source {
        return file.source()
    }

    /**
     * 包装 Sink 以便添加缓冲功能
     */
    @JvmStatic
    fun bufferSink(sink: Sink): RealBufferedSink {
        // RealBufferedSink is built directly rather than through buffer(); closing it closes the
        // wrapped sink.
        return RealBufferedSink(sink)
    }

    /**
     * 包装 Source 以便添加缓冲功能
     */
    @JvmStatic
    fun bufferSource(source: Source): RealBufferedSource {
        return RealBufferedSource(source)
    }

    @JvmStatic
    fun safeEquals(o1: Any?, o2: Any?): Boolean {
        // Behaves like Kotlin's ==: two nulls are equal, one null is not, otherwise equals
        // decides.
        if (o1 == null) return o2 == null
        return o1 == o2
    }

    @JvmStatic
    fun inputSource(stream: InputStream): Source {
        return stream.source()
    }

    @JvmStatic
    fun floatEquals(f1: Float?, f2: Float): Boolean {
        // A null f1 always gives false.
        return f1 != null && f1 == f2
    }

    /**
     * 校验字符串第i个字符是连字符
     */
    @JvmStatic
    fun requireHyphenAt(i: Int, s: String) {
        // An index outside s throws the string's own index exception before the comparison; a
        // wrong character throws IllegalArgumentException naming the index and the character
        // found.
        if (s[i] != '-') {
            throw IllegalArgumentException(
                "Expected '-' (hyphen) at index $i, but was '" + s[i] + '\''.toString()
            )
        }
    }

    /**
     * 递归计算目录下所有文件的总大小
     */
    @JvmStatic
    fun directorySize(file: File): Long {
        var result: Long = 0
        // listFiles returns null for a plain file or an unreadable directory, so such input counts
        // as 0, not its length; subdirectories are summed recursively.
        val files = file.listFiles()
        if (files == null) { return 0 }
        for (child in files) {
            result += if (child.isDirectory) { directorySize(child) } else { child.length() }
        }
        return result
    }

    @JvmStatic
    fun prependString(o: Any?, s: String): String {
        // o is rendered by the string template, so prependString(5, "n=") gives n=5 and a null o
        // gives n=null.
        return "$s$o"
    }

    @JvmStatic
    fun unsupportedReifiedCall() {
        // Always throws; this method never returns normally.
        throw UnsupportedOperationException(
            "This function has a reified type parameter and thus can only be inlined at compilation time, " +
            "not called directly."
        )
    }

    /**
     * 把列表收缩为只读形式：空列表、单元素列表或裁剪容量后的原列表
     */
    @JvmStatic
    fun <T> compactList(list: ArrayList<T>): List<T> {
        // Zero elements give the shared emptyList and one element a new single-item list that no
        // longer tracks the input; larger lists are trimmed in place and returned as the same
        // ArrayList, so later changes to it show through.
        return when (list.size) {
            0 -> emptyList()
            1 -> listOf(list.first())
            else -> {
                list.trimToSize()
                list
            }
        }
    }

    @JvmStatic
    fun wrapCaller(caller: Caller<*>, descriptor: CallableMemberDescriptor, isDefault: Boolean): Caller<*> {
        // A ValueClassAwareCaller is needed for a getter of an inline class's underlying property, any
        // value-class parameter or return type, or an unbound caller whose receiver is a value
        // class. A BoundCaller already holds its receiver, so the receiver type doesn't matter for
        // it.
        if (descriptor is PropertyGetterDescriptor &&
            InlineClassesUtilsKt.isUnderlyingPropertyOfValueClass(descriptor.getCorrespondingProperty())) {
            return ValueClassAwareCaller(descriptor, caller, isDefault)
        }
        // Any value-class parameter type forces wrapping, whatever the return or receiver type.
        if (descriptor.getValueParameters().any { InlineClassesUtilsKt.isValueClassType((it as ValueParameterDescriptor).getType()) }) {
            return ValueClassAwareCaller(descriptor, caller, isDefault)
        }
        // A missing return type is treated as not a value class.
        val returnType = descriptor.getReturnType()
        if ((returnType == null || !InlineClassesUtilsKt.isValueClassType(returnType)) &&
            (caller is BoundCaller || getReceiverType(descriptor).let { it == null || !InlineClassesUtilsKt.isValueClassType(it) })) {
            return caller
        }
        return ValueClassAwareCaller(descriptor, caller, isDefault)
    }

    @JvmStatic
    fun callInlineGetter(o: Any?, descriptor: CallableMemberDescriptor): Any? {
        var result = o
        when {
            // An underlying property of a value class leaves o unchanged; otherwise a receiver
            // whose type maps to a Java class through getJavaClass is unboxed by calling
            // unbox-impl on o, and any other case also returns o as is.
            descriptor is PropertyDescriptor && InlineClassesUtilsKt.isUnderlyingPropertyOfValueClass(descriptor) -> result = o
            else -> getReceiverType(descriptor)?.let { type ->
                getJavaClass(type)?.let { result = getUnboxMethod(it, descriptor)!!.invoke(o) }
            }
        }
        return result
    }

    @JvmStatic
    fun isMiuiDevice(): Boolean {
        // The check runs once, passing when the class named below is present. Its outcome is kept
        // in miuiDetected.
        if (!miuiChecked) {
            // Class.forName loads the class by name; an Exception such as ClassNotFoundException
            // marks the check done with miuiDetected left false.
            try {
                Class.forName("miui.os.Build")
                miuiDetected = true
                miuiChecked = true
                return true
            } catch (e: Exception) {
                miuiChecked = true
            }
        }
        return miuiDetected
    }

    @JvmStatic
    fun dfsFold(list: List<Any>, neighbors: DFS.Neighbors<Any>, handler: DFS.NodeHandler<Any, *>): Any? {
        // One visited set spans all roots, so a node reachable from several roots is handled once,
        // on first reach, and the handler's result covers the whole walk.
        val visited = VisitedWithSet<Any>()
        for (item in list) {
            dfsVisit(item, neighbors, visited, handler)
        }
        return handler.result()
    }

    @JvmStatic
    fun unwrapIncomplete(o: Any?): Any? {
        // Delegates to kotlinx's unboxState, which unwraps a boxed incomplete state and returns
        // any other value as is.
        return o.unboxState()
    }

    @JvmStatic
    fun dfsVisit(o: Any, neighbors: DFS.Neighbors<Any>, visited: VisitedWithSet<Any>, handler: DFS.NodeHandler<Any, *>) {
        // checkAndMarkVisited returns false for a node already seen; beforeChildren returning
        // false prunes the subtree, and afterChildren is then not called for that node either.
        if (!visited.checkAndMarkVisited(o) || !handler.beforeChildren(o)) {
            return
        }

        // Recursion goes depth-first in neighbor order; stack depth grows with the longest chain
        // of unvisited nodes.
        for (neighbor in neighbors.getNeighbors(o)) {
            dfsVisit(neighbor, neighbors, visited, handler)
        }

        handler.afterChildren(o)
    }

    @JvmStatic
    fun replaceEnhancement(type: UnwrappedType, enhancement: KotlinType?): UnwrappedType? {
        if (type is TypeWithEnhancement) {
            // An existing enhancement wrapper is peeled off first by recursing on its origin, so
            // enhancements never nest.
            return replaceEnhancement(type.getOrigin(), enhancement)
        }

        // A null enhancement, or one equal to the type, leaves the bare type.
        if (enhancement == null || enhancement == type) {
            return type
        }

        // Only SimpleType and FlexibleType can be wrapped; any other UnwrappedType throws
        // NoWhenBranchMatchedException.
        when (type) {
            is SimpleType -> return SimpleTypeWithEnhancement(type, enhancement)
            is FlexibleType -> return FlexibleTypeWithEnhancement(type, enhancement)
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return null
    }

    @JvmStatic
    fun getAnnotatedName(type: KotlinType): Name? {
        // Only the first argument of the parameterName annotation is read; it must be a
        // StringValue holding a valid identifier, else the result is null, as it is with no
        // annotation.
        val annotation = type.getAnnotations().findAnnotation(FqNames.parameterName)
        val name = annotation?.let {
            (it.getAllValueArguments().values.firstOrNull() as? StringValue)?.let { constant ->
                (constant.value as String?)?.let { value ->
                    if (Name.isValidIdentifier(value)) Name.identifier(value) else null
                }
            }
        }
        return name
    }

    @JvmStatic
    fun getEmuiVersion(): String? {
        var br: BufferedReader? = null
        var line: String? = null
        try {
            // Runs getprop as a separate process and keeps its first output line; a failure before
            // reading returns null, a failure after reading keeps the line.
            val p = Runtime.getRuntime().exec("getprop " + "ro.build.version.emui")
            br = BufferedReader(
                InputStreamReader(p.inputStream), 1024
            )
            line = br.readLine()
            br.close()
        } catch (ex: Throwable) {
            // 读取失败时返回已读到的内容
        } finally {
            // The repeated close in finally is wrapped so an error there cannot replace the
            // returned value.
            runCatching { br?.close() }
        }
        return line
    }

    /**
     * 配额消息提供者
     */
    @JvmStatic
    suspend fun getQuotaMessage(feature: String): FeatureUsagePaywallCopy {
        // Because checkDailyQuota answers false on any failure, a failed lookup produces the
        // non-daily wording.
        val isDaily = checkDailyQuota(feature)
        return createQuotaMessage(feature, isDaily)
    }

    @JvmStatic
    fun createQuotaMessage(feature: String, isDaily: Boolean): FeatureUsagePaywallCopy {
        // One flag picks both the title wording and the body prefix, so isDaily true for
        // export_drawing yields the today-variant title and a body starting with the daily prefix.
        // A feature name not listed gets the generic texts.
        val daily = if (isDaily) "您今天的" else "您的"
        return when (feature) {
            "enter_editor" -> FeatureUsagePaywallCopy(
                if (isDaily) "今天的免费编辑次数已用完" else "免费编辑次数已用完",
                "${daily}免费编辑次数已用完，开通VIP即可无限次使用画布功能，随心创作！"
            )
            "export_drawing" -> FeatureUsagePaywallCopy(
                if (isDaily) "今天的免费导出图纸次数已用完" else "免费导出图纸次数已用完",
                "${daily}免费导出图纸次数已用完，开通VIP即可无限次导出图纸！"
            )
            "view_drawing" -> FeatureUsagePaywallCopy(
                if (isDaily) "今天的免费查看图纸次数已用完" else "免费查看图纸次数已用完",
                "${daily}免费查看图纸次数已用完，开通VIP即可无限次查看图纸！"
            )
            "template_save_draft" -> FeatureUsagePaywallCopy(
                if (isDaily) "今天的免费保存次数已用完" else "免费保存次数已用完",
                "${daily}免费保存次数已用完，开通VIP即可无限次保存作品！"
            )
            "free_destroy" -> FeatureUsagePaywallCopy(
                if (isDaily) "今天的免费自由破坏次数已用完" else "免费自由破坏次数已用完",
                "${daily}免费自由破坏次数已用完，开通VIP即可无限次使用解压自由破坏功能！"
            )
            "bead_plan" -> FeatureUsagePaywallCopy(
                if (isDaily) "今天的免费拼豆计划次数已用完" else "免费拼豆计划次数已用完",
                "${daily}免费拼豆计划次数已用完，开通VIP即可无限次使用拼豆计划！"
            )
            else -> FeatureUsagePaywallCopy(
                if (isDaily) "今天的免费次数已用完" else "免费次数已用完",
                "${daily}免费次数已用完，开通VIP即可无限次使用！"
            )
        }
    }

    @JvmStatic
    fun isHuaweiDevice(emuiVersion: String?): Boolean {
        // A blank argument, null or empty, falls back to the property read by getEmuiVersion,
        // which spawns a process.
        var EMOTION_UI = emuiVersion
        if (TextUtils.isEmpty(EMOTION_UI)) {
            EMOTION_UI = getEmuiVersion()
        }
        if (!TextUtils.isEmpty(EMOTION_UI)) {
            // Prefix checks lower-case with Locale.ROOT so the result does not depend on the
            // device locale; the version string is checked first, then BRAND, then MANUFACTURER,
            // and the first match returns true.
            if (EMOTION_UI!!.lowercase(Locale.ROOT).startsWith("emotionui")) {
                return true
            }
        }
        // Any throwable while reading the Build fields is swallowed and the answer is false.
        try {
            val BRAND = Build.BRAND
            if (!TextUtils.isEmpty(BRAND)) {
                if (BRAND.lowercase(Locale.ROOT).startsWith("huawei")) {
                    return true
                }
            }
            val MANUFACTURER = Build.MANUFACTURER
            if (!TextUtils.isEmpty(MANUFACTURER)) {
                if (MANUFACTURER.lowercase(Locale.ROOT).startsWith("huawei")) {
                    return true
                }
            }
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * 构建事件JSON
     */
    @JvmStatic
    fun buildEventJson(record: ItemRecord, map: MutableMap<String, Any?>): JSONObject {
        // The caller's map is changed in place: these fixed keys overwrite any existing entries
        // before the whole map is copied into the JSON object.
        map.put("room_id", "" + record.createdAt)
        map.put("anchor_id", record.title)
        map.put("enter_from_merge", record.type.toLowerName())
        map.put("enter_method", record.state.name.lowercase())
        // Only priorities 1 and 2 map to an action type, lowercased to click or draw; any other
        // value throws NullPointerException with the map already partly filled and no JSON built.
        val actionType = when (record.priority) {
            1 -> "CLICK"
            2 -> "DRAW"
            else -> {
                throw NullPointerException()
            }
        }
        map.put("action_type", actionType.lowercase())
        map.put("request_id", record.summary)
        map.put("duration", "" + record.lastModified)
        map.put("is_other_channel", "union_ad")

        val jsonObject = JSONObject()
        try {
            // Entries are copied in the map's iteration order; an exception from put stops the
            // copy and the object built so far is returned.
            for ((key, value) in map) {
                jsonObject.put(key, value)
            }
        } catch (e: Exception) {
            com.bytedance.sdk.component.utils.k.zw(e)
        }
        return jsonObject
    }

    @JvmStatic
    fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): ReflectJavaAnnotation? {
        return annotations.find {
            // Matching goes through each annotation class's ClassId, compared as a single FQ name;
            // the first match is wrapped and a miss gives null.
            ReflectClassUtilKt.getClassId(it.annotationClass.java).asSingleFqName() == fqName
        }?.let { ReflectJavaAnnotation(it) }
    }

    @JvmStatic
    fun findAnnotationDescriptor(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
        // Returns the first descriptor whose FQ name equals fqName, or null.
        return annotations.find { safeEquals(it.getFqName(), fqName) }
    }

    @JvmStatic
    fun findBinaryClass(finder: KotlinClassFinder, classId: ClassId, version: MetadataVersion): KotlinJvmBinaryClass? {
        // A null lookup result stays null; otherwise the found class or content is converted to a
        // binary class.
        val result = finder.findKotlinClassOrContent(classId, version)
        return if (result != null) result.toKotlinJvmBinaryClass() else null
    }

    /**
     * 按序列化名称在模块中查找多态子类的反序列化策略，找不到时报错
     */
    @JvmStatic
    fun findDeserializationStrategy(
        holder: AbstractPolymorphicSerializer<*>,
        decoder: CompositeDecoder,
        serialName: String
    ): DeserializationStrategy<*> {
        val baseClass: KClass<*> = holder.baseClass
        // The lookup uses the decoder's serializers module and the serial name read from the
        // input; the cast to KClass<Any> is what lets getPolymorphic be called.
        val strategy: DeserializationStrategy<*>? = decoder.serializersModule.getPolymorphic(baseClass as KClass<Any>, serializedClassName = serialName)
        if (strategy == null) {
            // throwSubtypeNotRegistered throws, reporting the unknown name against the base class.
            throwSubtypeNotRegistered(serialName, baseClass)
            throw NullPointerException()
        }
        return strategy
    }

    /**
     * 把 value 中从高位起第 startByte 到 (7 - endByte) 个字节写成十六进制字符对
     */
    @JvmStatic
    fun writeLongBytes(bs: ByteArray, offset: Int, startByte: Int, endByte: Int, value: Long) {
        var i = offset
        // k is the byte index counted from the least significant byte and walks down to last
        // inclusive. startByte 0 and endByte 8 run k from 7 to 0 and write all 16 hex chars;
        // startByte 6 and endByte 8 with value 0x1234 write 12 then 34. If last exceeds k nothing
        // is written.
        var k = 7 - startByte
        val last = 8 - endByte
        if (last <= k) {
            while (true) {
                // k shl 3 turns the byte index into a bit shift of k times 8.
                val b = ((value shr (k shl 3)) and 0xffL).toInt()
                val pair = BYTE_TO_LOWER_CASE_HEX_DIGITS[b]
                // Each table entry packs two chars: the upper byte is written first and the
                // lower byte second.
                bs[i] = (pair shr 8).toByte()
                bs[i + 1] = pair.toByte()
                // Each byte takes two output slots, so bs needs room for twice the byte count
                // starting at offset.
                i += 2
                if (k == last) {
                    return
                }
                k--
            }
        }
    }

    @JvmStatic
    fun compareInts(first: Int, second: Int): Int {
        // Returns exactly -1, 0 or 1, so compareInts(3, 9) is -1 and compareInts(9, 3) is 1.
        if (first < second) return -1
        return if (first == second) 0 else 1
    }

    @JvmStatic
    fun throwUninitialized(s: String) {
        val error = UninitializedPropertyAccessException("lateinit property $s has not been initialized")
        // Trimming cuts every frame up to the last one from CommonUtils, so the trace starts at
        // the caller.
        trimStackTrace(error, CommonUtils::class.java.name)
        throw error
    }

    @JvmStatic
    fun toTypeAttributes(usage: TypeUsage, isRaw: Boolean, upperBound: TypeParameterDescriptor?, mask: Int): JavaTypeAttributes {
        // Each mask bit overrides one argument: bit 1 forces raw to false, bit 2 makes the flag
        // false, bit 4 drops the upper bound. mask 0 keeps isRaw and upperBound and passes true;
        // mask 5 gives raw false, true and no bound.
        val raw = if ((mask and 1) != 0) false else isRaw
        val notMasked = (mask and 2) == 0
        val bound = if ((mask and 4) != 0) null else upperBound
        // The visited set holds just the bound, or is null when there is none; flexibility is
        // always INFLEXIBLE.
        val visited = if (bound != null) setOf(bound) else null
        return JavaTypeAttributes(usage, JavaTypeFlexibility.INFLEXIBLE, raw, notMasked, visited, null)
    }

    @JvmStatic
    fun toAttributes(annotations: Annotations): TypeAttributes {
        // Empty annotations share the empty TypeAttributes instead of allocating.
        if (annotations.isEmpty()) {
            return typeAttributes.getEmpty()
        }
        // Non-empty annotations become a single AnnotationsTypeAttribute.
        return typeAttributes.create(listOf(AnnotationsTypeAttribute(annotations)))
    }

    /**
     * 从注解中读取上下文参数个数，没有注解时为 0
     */
    @JvmStatic
    fun contextParameterCount(type: KotlinType): Int {
        // A type without contextFunctionTypeParams has no context receivers. With it, the count
        // argument must be present and an IntValue, or getValue or the cast throws.
        val annotation = type.getAnnotations().findAnnotation(FqNames.contextFunctionTypeParams) ?: return 0
        val count = annotation.getAllValueArguments().getValue(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME) as ConstantValue<*>
        return ((count as IntValue).value as Number).toInt()
    }

    @JvmStatic
    fun getJavaClass(type: KotlinType): Class<*>? {
        // Non-value classes, and types without a declaration descriptor, give null here.
        val javaClass = toInlineJavaClass(type.getConstructor().getDeclarationDescriptor()) ?: return null
        // A nullable value-class type gets null when its underlying type is missing, nullable or
        // primitive; otherwise the value class's Java class is returned.
        if (TypeUtils.isNullableType(type)) {
            val underlying = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type)
            if (underlying == null || TypeUtils.isNullableType(underlying) || KotlinBuiltIns.isPrimitiveType(underlying)) {
                return null
            }
        }
        return javaClass
    }

    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream) {
        // Copies in 8192-byte chunks until read returns a negative count; neither stream is
        // flushed or closed here.
        val buffer = ByteArray(8192)
        var read = input.read(buffer)
        while (read >= 0) {
            output.write(buffer, 0, read)
            read = input.read(buffer)
        }
    }

    @JvmStatic
    fun toInlineJavaClass(descriptor: DeclarationDescriptor?): Class<*>? {
        // Any descriptor that is not a value class, null included, gives null.
        if (descriptor is ClassDescriptor && InlineClassesUtilsKt.isValueClass(descriptor)) {
            // A value class whose Java class can't be resolved raises KotlinReflectionInternalError rather than
            // returning null.
            return descriptor.toJavaClass()
                ?: throw KotlinReflectionInternalError(
                    "Class object for the class " + descriptor.getName() + " cannot be found (classId=" +
                        DescriptorUtilsKt.getClassId(descriptor) + ")"
                )
        }
        return null
    }

    /**
     * 构造（可挂起）函数类型，按需补上扩展函数与上下文参数注解
     */
    @JvmStatic
    fun createFunctionType(
        builtIns: KotlinBuiltIns,
        annotations: Annotations,
        receiverType: KotlinType?,
        contextReceiverTypes: List<KotlinType>,
        parameterTypes: ArrayList<KotlinType>,
        returnType: KotlinType,
        suspendFunction: Boolean
    ): SimpleType {
        // Arguments are laid out as context receivers, the optional receiver, the parameters and
        // then the return type; the list is presized to that count.
        val empty = annotationsFactory.getEMPTY()
        var typeAnnotations = annotations
        val arguments = ArrayList<TypeProjectionImpl>(
            contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1
        )
        arguments.addAll(contextReceiverTypes.map { TypeProjectionImpl(it) })
        val receiverArgument = if (receiverType != null) TypeProjectionImpl(receiverType) else null
        if (receiverArgument != null) {
            arguments.add(receiverArgument)
        }
        for (type in parameterTypes) {
            arguments.add(TypeProjectionImpl(type))
        }
        arguments.add(TypeProjectionImpl(returnType))
        // The arity excludes the return type. One context receiver, receiver String, parameter Int
        // and return Unit give four arguments and Function3, or SuspendFunction3 when
        // suspendFunction is set.
        val parameterCount = contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
        val classDescriptor: ClassDescriptor = if (suspendFunction) {
            builtIns.getSuspendFunction(parameterCount)
        } else {
            builtIns.getFunction(parameterCount)
        }
        // The extensionFunctionType annotation is added only when a receiver exists and it is not
        // already present; getUnboxedType and getParameterTypes depend on it to find the receiver.
        if (receiverType != null) {
            val extensionAnnotation = FqNames.extensionFunctionType
            if (!typeAnnotations.hasAnnotation(extensionAnnotation)) {
                val withExtension = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, extensionAnnotation, emptyMap(), false)
                typeAnnotations = if (withExtension.isEmpty()) empty else AnnotationsImpl(withExtension)
            }
        }
        // Context receivers are recorded as contextFunctionTypeParams with their count, which
        // contextParameterCount reads back; an annotation already present is left as is.
        if (!contextReceiverTypes.isEmpty()) {
            val count = contextReceiverTypes.size
            val contextAnnotation = FqNames.contextFunctionTypeParams
            if (!typeAnnotations.hasAnnotation(contextAnnotation)) {
                val values = mapOf(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME to IntValue(count))
                val withContext = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, contextAnnotation, values, false)
                typeAnnotations = if (!withContext.isEmpty()) AnnotationsImpl(withContext) else empty
            }
        }
        // The type is created non-null, with the annotations turned into attributes by
        // toAttributes.
        return KotlinTypeFactory.simpleNotNullType(toAttributes(typeAnnotations), classDescriptor, arguments)
    }

    /**
     * Holds the channel found by getChannelFromApk; null means none found yet, so the APK is read
     * again.
     */
    @JvmField
    var channelCache: String? = null

    /**
     * Set once isMiuiDevice has tried the class lookup; after that miuiDetected is returned
     * without retrying.
     */
    @JvmField
    var miuiChecked = false

    /**
     * True only when that lookup found the class.
     */
    @JvmField
    var miuiDetected = false

    /**
     * Symbol instances serve as unique markers compared by identity; the string is the name shown
     * when one is printed.
     */
    @JvmField
    val resumeToken = Symbol("RESUME_TOKEN")

    @JvmField
    val completingAlready = Symbol("COMPLETING_ALREADY")

    @JvmField
    val completingWaitingChildren = Symbol("COMPLETING_WAITING_CHILDREN")

    @JvmField
    val completingRetry = Symbol("COMPLETING_RETRY")

    @JvmField
    val tooLateToCancel = Symbol("TOO_LATE_TO_CANCEL")

    @JvmField
    val sealed = Symbol("SEALED")

    @JvmField
    val lenientFlag = ModeFlag(false)

    @JvmField
    val strictFlag = ModeFlag(true)

    /**
     * A module capability key whose string names the capability it stands for in a module.
     */
    @JvmField
    val resolutionAnchorProvider = ModuleCapability<ResolutionAnchorProvider>("ResolutionAnchorProvider")

}
