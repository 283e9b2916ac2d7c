/*
 * Runnable that sends the owner's ad a loss notification carrying the stored price, with 0 and
 * null as its other arguments.
 */
package unnamed;

public final class LossNotificationTask2 implements Runnable {
   public final DataLoader owner;
   public final int price;

   public LossNotificationTask2(DataLoader owner, int price) {
      this.owner = owner;
      this.price = price;
   }

   public final void run() {
      this.owner.ad.sendLossNotification(0, this.price, null);
   }
}
