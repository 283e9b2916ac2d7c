/*
 * Builds int tables that turn enum ordinals into consecutive switch case numbers starting at 1.
 * Each table is sized from the enum's constant count, taken either from values().length or from
 * the length of EnumOrdinals.ordinals. Ordinals not listed keep 0, which matches no case. Each
 * assignment sits in its own try that ignores NoSuchFieldError, so one missing entry does not stop
 * the rest of the table. The DeclarationKind table is published as $SwitchMap$unnamed$ca1 and the
 * ClassCategory table as $SwitchMap$unnamed$kb1.
 */
package unnamed;

// Ordinal lookup tables for switches over enum values.
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$ca1;
    public static final int[] $SwitchMap$unnamed$kb1;

    static {
        int[] declarationKindMap = new int[DeclarationKind.values().length];
        try {
            // DeclarationKind ordinals 0 to 3 map in order to cases 1 to 4.
            declarationKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ca1 = declarationKindMap;
        int[] fourOrdinalMap = new int[EnumOrdinals.ordinals(4).length];
        try {
            // Not in declared order: ordinal 0 gives case 1, ordinal 2 gives case 2, ordinal 3
            // gives case 3 and ordinal 1 gives case 4.
            fourOrdinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinalMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fourOrdinalMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        int[] accessLevelMap = new int[AccessLevel.values().length];
        try {
            // Ordinal 4 gets case 3, and ordinals 2 and 3 move to cases 4 and 5; ordinals 0, 1 and
            // 5 get cases 1, 2 and 6.
            accessLevelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] classCategoryMap = new int[ClassCategory.values().length];
        try {
            // ClassCategory ordinals 0 to 6 map in order to cases 1 to 7.
            classCategoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            classCategoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            classCategoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            classCategoryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            classCategoryMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            classCategoryMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            classCategoryMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$kb1 = classCategoryMap;
        int[] sixOrdinalMap = new int[EnumOrdinals.ordinals(6).length];
        try {
            // Six ordinals in order, 0 to 5 giving cases 1 to 6.
            sixOrdinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sixOrdinalMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] varianceKindMap = new int[VarianceKind.values().length];
        try {
            // VarianceKind ordinals 0 to 2 map in order to cases 1 to 3.
            varianceKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            varianceKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            varianceKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] projectionKindMap = new int[ProjectionKind.values().length];
        try {
            // ProjectionKind ordinals 0 to 3 map in order to cases 1 to 4.
            projectionKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            projectionKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            projectionKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            projectionKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] threeOrdinalMap = new int[EnumOrdinals.ordinals(3).length];
        try {
            // Rotated: ordinal 1 gives case 1, ordinal 2 gives case 2 and ordinal 0 gives case 3.
            threeOrdinalMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            threeOrdinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            threeOrdinalMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
