/*
 * Runnable that calls owner.ad.sendLossNotification with 0, the stored sequence and null.
 */
package unnamed;

public final class LossNotificationTask implements Runnable {
	public final DataLoader owner;
	public final int sequence;

	public LossNotificationTask(DataLoader timeout, int i) {
		this.owner = timeout;
		this.sequence = i;
	}

	@Override // java.lang.Runnable
	public final void run() {
		this.owner.ad.sendLossNotification(0, this.sequence, null);
	}
}
