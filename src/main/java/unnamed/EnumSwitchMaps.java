/*
 * Lookup tables that turn an enum ordinal into a small case number for switches over Mode and
 * Kind. Each slot is set inside its own try, so a constant missing at run time leaves that slot 0
 * instead of failing class setup.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$Mode;
    public static final int[] $SwitchMap$unnamed$Kind;

    static {
        int[] modeMap = new int[Mode.values().length];
        try {
            // Ordinals 0 to 3 map to cases 1 to 4; a 0 entry matches no case.
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Mode = modeMap;
        int[] intEnumMap = new int[IntEnums.values(4).length];
        try {
            intEnumMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Kind's case numbers do not follow ordinal order: ordinal 4 maps to 3, ordinals 2 and 3
        // to 4 and 5, and ordinal 5 to 6.
        int[] kindMap = new int[Kind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Kind = kindMap;
    }
}
