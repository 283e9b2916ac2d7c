/*
 * Reads Kotlin metadata from a compiled class header and turns it into either a deserialized
 * package fragment or class data. Both paths take the header's data array, fall back to
 * alternateData, accept only allowed kinds, and decode that array together with the strings table.
 * A decode failure is rethrown only when the metadata version is compatible with the current one;
 * otherwise the class is skipped and null is returned. components has no constructor that sets it
 * and must be assigned before the decode paths call getComponents.
 */
package unnamed;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

public final class KotlinClassReader {

    /**
     * Header kinds accepted by readModuleData.
     */
    public static final Set classKinds = SetBuilders.setOf(ClassHeaderKind.CLASS);

    /**
     * Header kinds accepted by createPackageComponent.
     */
    public static final Set facadeKinds = ArrayConversions.toSet(
            new ClassHeaderKind[]{ClassHeaderKind.FILE_FACADE, ClassHeaderKind.MULTIFILE_CLASS_PART});

    public static final MetadataVersion abiVersion11;

    public static final MetadataVersion abiVersion13;

    public ClassComponents components;

    static {
        new MetadataVersion(new int[]{1, 1, 2}, false);
        abiVersion11 = new MetadataVersion(new int[]{1, 1, 11}, false);
        abiVersion13 = new MetadataVersion(new int[]{1, 1, 13}, false);
    }

    public final DeserializedPackageFragment createPackageComponent(
            PackageFragmentDescriptor descriptor
            ,
            KotlinJvmBinaryClass binaryClass) {

        // Dereferences binaryClass, so a null argument fails here with NullPointerException.
        binaryClass.getClass();

        ClassHeader header = binaryClass.c();

        String[] data = header.data;

        // When both data and alternateData are null there is no metadata, and the method ends by
        // returning null.
        if (data == null) {
            data = header.alternateData;
        }

        // 只处理文件门面和多文件类的片段
        if (data != null) {

            ClassHeaderKind kind = header.kind;

            if (!facadeKinds.contains(kind)) {
                data = null;
            }
        } else {

            data = null;
        }

        if (data != null) {

            String[] strings = binaryClass.c().strings;

            // A header without a strings table also yields null.
            if (strings != null) {

                ObjectPair pair;

                try {

                      try {
                          if (false) {
                              throw (DeserializeError) null;
                          }
                          pair = DataDecoder.readPackageData(data, strings);
                      }

                      catch (DeserializeError e) {

                          // Adds the class location, so the rethrown error names the file that
                          // failed.
                          String readFile = "Could not read data from ".concat(binaryClass.getLocation());

                          throw new IllegalStateException(readFile, e);
                      }

                } catch (Throwable e) {

                    getComponents().reporter.getClass();

                    MetadataVersion version = binaryClass.c().version;

                    getComponents().reporter.getClass();

                    // 版本兼容时读取失败才视为错误
                    if (version.isCompatibleWith(MetadataVersion.CURRENT)) {
                       throw e;
                    }

                    // With an incompatible version, any failure, including the wrapped
                    // DeserializeError, is swallowed and the fragment is skipped.
                    pair = null;
                }

                if (pair != null) {

                    // The pair's first element is the name table and its second the package proto;
                    // these casts depend on that order.
                    NameTable nameTable = (NameTable) pair.first;

                    PackageProto proto = (PackageProto) pair.second;

                    readIncompatibility(binaryClass);
                    isPrereleaseFlag(binaryClass);
                    // The declaration mode taken from the header flags is stored in the source
                    // element.
                    int mode = getDeclarationMode(binaryClass);

                    ClassDataSource source = new ClassDataSource(binaryClass, proto, nameTable, mode);

                    MetadataVersion fileVersion = binaryClass.c().version;

                    ClassComponents components = this.getComponents();

                    // Text built from the source and the descriptor, passed to the fragment next
                    // to the components.
                    String indexTip = "scope for " + source + " in " + descriptor;

                    ClassNamesProvider namesProvider = ClassNamesProvider.DEFAULT;

                    return new DeserializedPackageFragment(
                            descriptor
                            ,
                            proto
                            ,
                            nameTable
                            ,
                            fileVersion
                            ,
                            source
                            ,
                            components
                            ,
                            indexTip
                            , namesProvider);
                }
            }
        }
        return null;
    }

    // 根据头部标志位确定声明模式
    public final int getDeclarationMode(KotlinJvmBinaryClass binaryClass) {

        getComponents().reporter.getClass();

        // Flag bits decide the mode. 0x40 set with 0x20 clear gives 2. Otherwise, 0x10 together
        // with 0x20 gives 1, 0x10 alone gives 3, and anything else gives 1. E.g. flags 0x50 give
        // 2, 0x30 give 1, 0x10 give 3 and 0x60 give 1.
        int flags = binaryClass.c().flags;

        if ((flags & 0x40) != 0 && (flags & 0x20) == 0) {
            return 2;
        }

        int flags2 = binaryClass.c().flags;

        if ((flags2 & 0x10) != 0) {

            if ((flags2 & 0x20) != 0) {
                return 1;
            }

            return 3;
        }

        return 1;
    }

    /**
     * Throws through KotlinChecks.throwUninitialized, or the throw null after it, when components
     * was never assigned.
     */
    public final ClassComponents getComponents() {
        ClassComponents components = this.components;
        if (components == null) {
            KotlinChecks.throwUninitialized("components");
            throw null;
        }
        return components;
    }

    /**
     * Returns null when the class's metadata version is compatible with the current one. Otherwise
     * it records the actual version, the current version twice, the expected version, the location
     * and the class id.
     */
    public final PackageFragmentInfo readIncompatibility(KotlinJvmBinaryClass binaryClass) {

        getComponents().reporter.getClass();

        MetadataVersion version = binaryClass.c().version;

        getComponents().reporter.getClass();

        MetadataVersion current = MetadataVersion.CURRENT;

        if (version.isCompatibleWith(current)) {
            return null;
        }

        MetadataVersion actualVersion = binaryClass.c().version;

        getComponents().reporter.getClass();
        getComponents().reporter.getClass();

        boolean strict = binaryClass.c().version.strict;

        current.getClass();

        MetadataVersion candidate;

        // A strict version is measured against the current version, a non-strict one against
        // SECONDARY.
        if (strict) {
            candidate = current;
        } else {
            candidate = MetadataVersion.SECONDARY;
        }

        int candidateMajor = candidate.major;
        int currentMajor = current.major;

        // 取两者中较高的版本
        MetadataVersion expectedVersion = candidateMajor > currentMajor
                || candidateMajor >= currentMajor && candidate.minor > current.minor ? candidate : current;

        String location = binaryClass.getLocation();

        ClassIdentifier classId = binaryClass.f();

        return new PackageFragmentInfo(actualVersion, current, current, expectedVersion, location, classId);
    }

    /**
     * True only when flag bit 2 is set and the version equals exactly 1.1.11.
     */
    public final boolean isPrereleaseFlag(KotlinJvmBinaryClass binaryClass) {

        getComponents().reporter.getClass();
        getComponents().reporter.getClass();

        return (binaryClass.c().flags & 2) != 0 && binaryClass.c().version.equals(abiVersion11);
    }

    /**
     * Follows the same flow as createPackageComponent, but for plain class headers. It returns the
     * name table, the class proto, the version and a source element carrying the declaration mode.
     */
    public final ClassLoadResult readModuleData(KotlinJvmBinaryClass binaryClass) {

        ClassHeader header = binaryClass.c();

        String[] data = header.data;
        if (data == null) {
            data = header.alternateData;
        }

        if (data != null) {
            ClassHeaderKind kind = header.kind;
            if (!classKinds.contains(kind)) {
                data = null;
            }
        } else {
            data = null;
        }

        if (data != null) {

            String[] strings = binaryClass.c().strings;

            if (strings != null) {

                ObjectPair pair;

                try {

                    try {
                        pair = DataDecoder.readClassData(data, strings);
                    } catch (DeserializeError e) {
                        String readFile = "Could not read data from ".concat(binaryClass.getLocation());
                        throw new IllegalStateException(readFile, e);
                    }

                } catch (Throwable e) {

                    getComponents().reporter.getClass();

                    MetadataVersion version = binaryClass.c().version;

                    getComponents().reporter.getClass();

                    // The same rule as the package path applies: a failure is rethrown only for a
                    // compatible version.
                    if (version.isCompatibleWith(MetadataVersion.CURRENT)) {
                        throw e;
                    }

                    pair = null;
                }

                if (pair != null) {

                    NameTable nameTable = (NameTable) pair.first;
                    ClassProto proto = (ClassProto) pair.second;

                    readIncompatibility(binaryClass);

                    isPrereleaseFlag(binaryClass);

                    int mode = getDeclarationMode(binaryClass);

                    BinarySourceElement source = new BinarySourceElement(binaryClass, mode);

                    MetadataVersion fileVersion = binaryClass.c().version;

                    return new ClassLoadResult(nameTable, proto, fileVersion, source);
                }
            }
        }

        return null;
    }
}
