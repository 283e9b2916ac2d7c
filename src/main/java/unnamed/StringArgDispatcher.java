/*
 * Function object that binds one string and applies it to the argument according to the mode.
 * Modes 0 to 2 run DAO queries on a SQLite connection, and mode 3 acts on a support database. Mode
 * 4 and the default set semantics, mode 5 builds a palette key, modes 6 to 8 drive navigation, and
 * mode 9 combines two strings.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.internal.NavControllerImpl;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import coil.compose.UtilsKt;

import com.lanbevik.pindou.success.data.AppDao_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringArgDispatcher implements Function1 {
    public final int mode;
    public final String value;

    public StringArgDispatcher(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unitValue = UnitValue.INSTANCE;
        String str = this.value;
        switch (i) {
            case 0:
                // The caller must pass a SQLiteConnection in modes 0 to 2; any other argument
                // fails the cast.
                return AppDao_Impl.readWithArgument(str, (SQLiteConnection) obj);
            case 1:
                return AppDao_Impl.loadWithArgument(str, (SQLiteConnection) obj);
            case 2:
                return AppDao_Impl.fetchWithArgument(str, (SQLiteConnection) obj);
            case 3:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.y(str, (SupportSQLiteDatabase) obj);
            case 4:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                semanticsPropertyReceiver.getClass();
                SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, str);
                return unitValue;
            case 5:
                List list = (List) obj;
                list.getClass();
                // Builds the key from the prefix, the bound string, an underscore and the type
                // code of the first color item in the list.
                return SpacerHelper.joinStrings("palette_colors_", str, "_", ((ColorItem) ListUtils.getFirst(list)).type.getCode());
            case 6:
                return NavControllerImpl.a(str, (String) obj);
            case 7:
                return NavControllerImpl.c(str, (String) obj);
            case 8:
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                // Pops the back stack up to the route named by the bound string, then sets launch
                // single top so the destination is not stacked twice.
                navOptionsBuilder.popUpTo(str, new ResetLambda(0));
                navOptionsBuilder.setLaunchSingleTop(true);
                return unitValue;
            case 9:
                String other = (String) obj;
                other.getClass();
                // For an argument that StringUtils.isBlank accepts, the longer of the two strings
                // is returned, and ties go to the argument. For example, bound "ab" with argument
                // "   " returns the spaces, because 3 is at least 2. Any other argument is
                // appended to the bound string.
                if (StringUtils.isBlank(other)) {
                    if (other.length() >= str.length()) {
                        return other;
                    }
                    return str;
                }
                return str.concat(other);
            default:
                // Every mode above 9, and every negative mode, reaches this default.
                return UtilsKt.a(str, (SemanticsPropertyReceiver) obj);
        }
    }
}
