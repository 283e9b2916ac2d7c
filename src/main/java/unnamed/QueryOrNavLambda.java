/*
 * Adapts a four-argument function to one of two targets, chosen by kind. Kind 0 forwards to
 * FrameworkSQLiteDatabase.f with the target as a query, and any other value builds an animated
 * route screen with the target as the screen state.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lanbevik.pindou.success.MainActivity;

import kotlin.jvm.functions.Function4;

public final class QueryOrNavLambda implements Function4 {
    public final Object target;
    /**
     * Kind 0 selects the SQLite branch, and every other value selects the navigation branch.
     */
    public final int kind;

    public QueryOrNavLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0:
                // The arguments are cast to cursor-factory types in call order: database, driver,
                // edit table and query.
                return FrameworkSQLiteDatabase.f(
                        (SupportSQLiteQuery) t,
                        (SQLiteDatabase) arg1,
                        (SQLiteCursorDriver) arg2,
                        (String) arg3,
                        (SQLiteQuery) arg4);
            default:
                // Passes the Compose changed flags as the boxed Integer fourth argument.
                return MainActivity.buildAnimatedRouteK1(
                        (ScreenState) t,
                        (AnimatedContentScope) arg1,
                        (NavBackStackEntry) arg2,
                        (Composer) arg3,
                        (Integer) arg4);
        }
    }
}
