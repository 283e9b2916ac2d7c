/*
 * Handles window insets by passing each view and its insets to ViewGroupCompat.b and returning
 * that call's result unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewGroupCompat;

public final class WindowInsetsListener implements android.view.View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {

        return ViewGroupCompat.b(
                view
                ,
                windowInsets);
    }
}
