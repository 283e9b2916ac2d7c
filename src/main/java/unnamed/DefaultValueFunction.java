/*
 * Maps a SparseArray config to the boxed zero of the class stored under one fixed key, treating
 * wrapper and primitive classes alike.
 */
package unnamed;

import android.util.SparseArray;

import java.util.function.Function;

public final class DefaultValueFunction implements Function
{
    public final int kind;

    public DefaultValueFunction(int kind)
    {
        this.kind = kind;
    }

    // returns the zero value of the type stored under the default-value key
    @Override
    public final Object apply(Object config)
    {
        // Anything that is not a SparseArray, including null, gets null.
        if (config instanceof SparseArray)
        {
            SparseArray<Class> configMap = (SparseArray) config;

            // A missing key gives null and falls through to the final null; a stored value that is
            // not a Class fails the cast here.
            Class configValue = configMap.get(-99999985);
            if (configValue == Boolean.class || configValue == boolean.class)
            {
                return Boolean.FALSE;
            }
            if (configValue == Integer.class || configValue == int.class)
            {
                return 0;
            }
            if (configValue == Long.class || configValue == long.class)
            {
                return 0L;
            }
            if (configValue == Double.class || configValue == double.class)
            {
                return 0d;
            }
            if (configValue == Float.class || configValue == float.class)
            {
                return 0f;
            }
        }
        // Other classes, such as Short, char or String, also return null.
        return null;
    }
}
