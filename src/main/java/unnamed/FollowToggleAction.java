/*
 * Runs one of two click actions, chosen by the constructor used. Mode 0 marks one of two Compose
 * states true. Mode 1 flips a user's follow flag in a snapshot map and shows a short toast. The
 * three Object fields are slots whose types differ per mode, and invoke casts them back to the
 * types that mode needs.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FollowToggleAction implements Function0 {
   /**
    * Only the constructors set this, to 0 or 1; invoke treats any value other than 0 as mode 1.
    */
   public final int mode;
   public final Object state;
   public final boolean follow;
   public final Object stateOrItem;
   public final Object context;

   public FollowToggleAction(String label, boolean follow, MutableState firstState, MutableState secondState) {
        this.mode = 0;
        this.state = label;
        this.follow = follow;
        this.stateOrItem = firstState;
        this.context = secondState;
    }

    public FollowToggleAction(boolean follow, SnapshotStateMap followMap, MessageItem item, Context context) {
        this.mode = 1;
        this.follow = follow;
        this.state = followMap;
        this.stateOrItem = item;
        this.context = context;
    }

    public final Object invoke() {
        boolean newFollow;
        int selectedMode = mode;
        Unit unit = UnitValue.INSTANCE;
        Object contextValue = context;
        Object itemValue = stateOrItem;
        Object stateValue = state;
        boolean currentFollow = follow;
        switch (selectedMode) {
            case 0: {
                String label = (String) stateValue;
                MutableState firstState = (MutableState) itemValue;
                MutableState secondState = (MutableState) contextValue;
                // A label match or a true follow sets firstState, and anything else sets
                // secondState; neither state is reset to false here.
                if (CommonUtils.safeEquals(label, (String)"手机号") || currentFollow) {
                    firstState.setValue(true);
                } else {
                    secondState.setValue(true);
                }
                break;
            }
            default: {
                Map followMap = (SnapshotStateMap) stateValue;
                MessageItem item = (MessageItem) itemValue;
                Context ctx = (Context) contextValue;
                // The map gets the flipped value under the item's userId, but the toast branches
                // on the old value. Not following before gives the follow-back message, and
                // following before gives the cancellation message; both use Toast's short
                // duration.
                newFollow = !currentFollow;
                followMap.put(item.userId, newFollow);
                if (!currentFollow) {
                    Toast followedToast = Toast.makeText(ctx, (CharSequence)"回关成功！您已与该用户互相关注。", (int)0);
                    followedToast.show();
                } else {
                    Toast cancelledToast = Toast.makeText(ctx, (CharSequence)"已取消回关", (int)0);
                    cancelledToast.show();
                }
                break;
            }
        }
        return unit;
    }
}
