/*
 * Keeps a pending value and its owner's user id in static fields. update stores both only when
 * every condition holds and resets both to zero otherwise.
 */
package unnamed;

import com.lanbevik.pindou.success.network.UserData;

public final class UserRewardState {
   public static long pendingValue;
   public static long ownerUserId;
   /**
    * The fields are static, so all callers share one pending value regardless of which instance
    * they use.
    */
   public static final UserRewardState instance = new UserRewardState();

   // Keeps the value only for the signed-in user and a different, valid other user; clears it otherwise
   public final void update(long value, long userId, long otherUserId) {
      AppMmkvStore store = AppMmkvStore.INSTANCE;
      UserData currentUser = AppMmkvStore.getCurrentUser();
      long currentUserId;
      if (currentUser != null) {
         currentUserId = currentUser.getId();
      } else {
         currentUserId = 0L;
      }

      // For example, value 50 with current user 7, userId 7 and otherUserId 9 is stored.
      // otherUserId 7 or 0, or no signed-in user (currentUserId 0), clears both fields.
      if (value > 0L && currentUserId > 0L && userId == currentUserId && otherUserId > 0L && otherUserId != userId) {
         pendingValue = value;
         ownerUserId = currentUserId;
      } else {
         pendingValue = 0L;
         ownerUserId = 0L;
      }
   }
}
