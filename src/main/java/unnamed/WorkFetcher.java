package unnamed;

import android.content.Context;

/** Fetches works: fetch() returns them, fetch(context) fetches with the given context. */
public interface WorkFetcher {
    Object fetch();

    void fetch(Context context);
}
