/*
 * Zero-argument function that defers a static CacheResponse call until it is invoked; caseIndex
 * chooses which call, with 0 selecting CacheResponse.b and any other value CacheResponse.a, each
 * given the stored response.
 */
package unnamed;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

public final class CacheResponseThunk implements Function0 {

    public final int caseIndex;
    public final CacheResponse response;

    public CacheResponseThunk(CacheResponse cacheResponse, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = cacheResponse;
    }

    @Override
    public final Object invoke() {
        CacheResponse cacheResponse = this.response;
        switch (this.caseIndex) {
            case 0:
                return CacheResponse.b(cacheResponse);
            default:
                return CacheResponse.a(cacheResponse);
        }
    }
}
