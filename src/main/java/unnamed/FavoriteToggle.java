/*
 * A Function0 action for a work card that either likes the card or removes it from favorites,
 * depending on the action string captured at construction. For "likes" it starts a
 * SuspendActionTask in the captured coroutine scope and returns at once. For any other action it
 * stores a copy of the favorites list in Compose state without the item and shows a short toast.
 * Both paths return Unit.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class FavoriteToggle implements Function0 {
    public final String action;
    public final CoroutineScope scope;
    public final Context context;
    public final WorkCardItem item;
    public final MutableState likeState;
    public final MutableState favoritesState;

    public FavoriteToggle(String action, CoroutineScope coroutineScope, Context context, WorkCardItem workCardItem, MutableState mutableState, MutableState mutableState2) {
        this.action = action;
        this.scope = coroutineScope;
        this.context = context;
        this.item = workCardItem;
        this.likeState = mutableState;
        this.favoritesState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.action;
        // Only the exact, case-sensitive string "likes" takes the like path, and every other value
        // removes the item; a null action throws NullPointerException here.
        if (str.equals("likes")) {
            SuspendActionTask suspendActionTask = new SuspendActionTask(this.item, this.context, this.likeState, null);
            CoroutineLaunch.launch(this.scope, null, null, suspendActionTask, 3);
        } else {
            MutableState mutableState = this.favoritesState;
            // Keep every favorite except the current item.
            List value = (List) mutableState.getValue();
            // A fresh list is built and assigned, and the previous list object is left untouched.
            ArrayList list = new ArrayList<>();
            for (Object o : value) {
                // Matching is by id through CommonUtils.safeEquals, so every entry sharing the
                // item's id is dropped. For example, favorites [a(1), b(2), c(1)] with item id 1
                // leave [b(2)]. When nothing matches, an equal copy is still stored.
                if (!CommonUtils.safeEquals(((WorkCardItem) o).id, this.item.id)) {
                    list.add(o);
                }
            }
            mutableState.setValue(list);
            Context context = this.context;
            // Duration 0 is Toast.LENGTH_SHORT, and the message embeds the item's title.
            Toast.makeText(context, "⭐ 已将【" + this.item.title + "】从收藏夹中移出", 0).show();
        }
        return UnitValue.INSTANCE;
    }
}
