/*
 * Serves three integer-coded requests through abstract handlers, but only after a permission check
 * for the current process and uid returns 0. d and e close a possibly null stream and discard any
 * IOException from close.
 */
package ms.bz.bd.c.Pgl;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class pblx extends pbly.pgla {
  public abstract Object[] f(String requestId, String source, String workId);

  public abstract Object[] g(byte[] imageData, String fileName, String mimeType, String plistData);

  public abstract Object[] c(String mimeType, String uri, String projection);

  public static void d(BufferedInputStream input) {
    if (input != null) {
      try {
        input.close();
      } catch (IOException e) {
        com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
      }
    }
  }

  public static void e(DataOutputStream output) {
    if (output != null) {
      try {
        output.close();
      } catch (IOException e) {
        com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
      }
    }
  }

  @Override
  public final Object a(int kind, long timestamp, Object args, String argsKey) {
    String[] pers = {(String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0])};
    int checkPermission;
    try {
      checkPermission = pblv.b.a.checkPermission(pers[0], android.os.Process.myPid(), android.os.Process.myUid());
    } catch (Throwable th) {
      return null;
    }
    if (checkPermission != 0) {
      return null;
    }
    // argsKey becomes the first parameter of f and c and the second of g. The args array supplies
    // the remaining values in order, with element 0 as the bytes for g.
    switch (kind) {
      case 196609:
        Object[] arr = (Object[]) args;
        return g((byte[]) arr[0], argsKey, (String) arr[1], (String) arr[2]);
      case 196610:
        Object[] arr2 = (Object[]) args;
        return f(argsKey, (String) arr2[0], (String) arr2[1]);
      case 196611:
        Object[] arr3 = (Object[]) args;
        return c(argsKey, (String) arr3[0], (String) arr3[1]);
      default:
        return null;
    }
  }
}
