package unnamed;

public final class LossNotificationTask implements Runnable {
	public final k22 owner;
	public final int sequence;

	public LossNotificationTask(k22 timeout, int i) {
		this.owner = timeout;
		this.sequence = i;
	}

	@Override // java.lang.Runnable
	public final void run() {
		// Only the sequence varies between tasks. The first argument is always 0 and the last is
		// always null.
		this.owner.d.sendLossNotification(0, this.sequence, null);
	}
}
