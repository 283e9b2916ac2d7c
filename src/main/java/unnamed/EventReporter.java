/*
 * Passes a reported string, with two values from the held config, to a static reporting call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.volcengine.mobsecBiz.matrix.pgla;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.pbly;

public final class EventReporter implements ms.bz.bd.c.Pgl.n0.pgla {
    public final m0 params;

    public EventReporter(m0 pglConfig) {
        this.params = pglConfig;
    }

    @Override
    public final void a(String str) {
        m0 pglConfig = this.params;
        // Nothing is sent when the config's a field is -1 or the string is null or empty.
        if (pglConfig.a == -1L || TextUtils.isEmpty(str)) {
            return;
        }
        // reading pbly.a makes sure pbly is initialised before reporting
        SparseArray handlers = pbly.a;
        pgla.a(33554433, 0, pglConfig.a, str, pglConfig.b);
    }
}
