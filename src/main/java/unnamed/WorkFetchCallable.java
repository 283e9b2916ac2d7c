/*
 * Callable that runs fetcher.fetch() when called and returns its result unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkFetchCallable implements Callable {
   public final WorkFetcher fetcher;

   @Override
   public Object call() {
      return this.fetcher.fetch();
   }

   public WorkFetchCallable(WorkFetcher fetcher) {
      this.fetcher = fetcher;
   }
}
