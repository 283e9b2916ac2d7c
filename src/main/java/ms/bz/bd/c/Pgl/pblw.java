/*
 * Maps two integer command codes onto abstract hooks. Code 131073 asks f whether a type is
 * accepted and returns a fixed string if so. Code 131074 parses three JSON strings and hands them
 * to e. Any other code returns null. The static field a holds the single registered instance that
 * nested pgla reports timings to, and it is read under the class lock.
 */
package ms.bz.bd.c.Pgl;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class pblw extends pbly.pgla {
  public static pblw a;

  public static final class pgla {
    public long a;
    public String b;

    /**
     * Reports the time elapsed since the start time in field a, together with tag b. It does
     * nothing when no instance is registered. The callback is called outside the lock, so d never
     * runs while holding the pblw class monitor.
     */
    public final void a(String type, int priority) {
      pblw callback;
      synchronized (pblw.class) {
        callback = pblw.a;
      }
      if (callback == null) {
        return;
      }
      callback.d(System.currentTimeMillis() - this.a, this.a, this.b, type, priority);
    }
  }

  @Override
  public final Object a(int cmd, long jarg, Object arg, String str) throws JSONException {
    if (cmd != 131073) {
      if (cmd == 131074) {
        String[] con = (String[]) arg;
        // con must hold at least three JSON object strings; a parse failure propagates as
        // JSONException.
        if (str != null && con != null && con.length != 0) {
          e(str, new JSONObject(con[0]), new JSONObject(con[1]), new JSONObject(con[2]));
          return null;
        }
        return null;
      }
      return null;
    } else if (str == null || !f(str)) {
      return null;
    } else {
      return (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
    }
  }

  public abstract boolean f(String type);

  public abstract void c(long startTime, long id, String tag, String type, int extra);

  public abstract void e(String tag, JSONObject config, JSONObject event, JSONObject info);

  public abstract void d(long duration, long startTime, String tag, String type, int extra);
}
