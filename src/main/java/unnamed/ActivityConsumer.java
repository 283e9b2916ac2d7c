/*
 * Adapts two FragmentActivity callbacks to one Consumer class, with kind choosing the route on
 * each accept call: kind 0 casts the value to Configuration and passes it with the activity to
 * FragmentActivity.h, and any other kind casts it to Intent and passes it to FragmentActivity.j.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer {
    public final int kind;
    public final FragmentActivity activity;

    public ActivityConsumer(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // A value of the wrong type for the chosen kind fails with ClassCastException before the
        // static call runs.
        switch (this.kind) {
            case 0:
                FragmentActivity.h(this.activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.j(this.activity, (Intent) obj);
                return;
        }
    }
}
