package unnamed;

import com.qq.e.comm.pi.IBidding;

/**
 * An ad loader: load() loads and returns its result, and ad is the loaded GDT ad that a lost bid
 * is reported to (LossNotificationTask).
 */
public abstract class DataLoader {
    public IBidding ad;

    public abstract Object load();
}
