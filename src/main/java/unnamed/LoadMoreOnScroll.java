/*
 * Coroutine body that checks a staggered grid's scroll position and asks the view model for the
 * next page when the user nears the end. invoke makes a fresh copy through create and runs
 * invokeSuspend directly, returning Unit. invokeSuspend takes the largest visible item index and
 * calls loadNextPage only when the view model reports more data, no error and no load or refresh
 * in progress.
 */
package unnamed;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

import com.lanbevik.pindou.success.ui.CategoryWorkListViewModel;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadMoreOnScroll extends LoaderContinuation implements Function2<Object, Object, Object> {
    public final LazyStaggeredGridState state;
    public final CategoryWorkListViewModel viewModel;
    /**
     * Passed unchanged to loadNextPage together with onLoadMore.
     */
    public final long pageKey;
    public final Function1 onLoadMore;

    public LoadMoreOnScroll(LazyStaggeredGridState lazyStaggeredGridState, CategoryWorkListViewModel categoryWorkListViewModel, long j, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.state = lazyStaggeredGridState;
        this.viewModel = categoryWorkListViewModel;
        this.pageKey = j;
        this.onLoadMore = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured grid state, view model, key and callback into a new instance tied to
        // the given continuation.
        return new LoadMoreOnScroll(this.state, this.viewModel, this.pageKey, this.onLoadMore, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not used by the body.
        LoadMoreOnScroll loadMoreOnScroll = (LoadMoreOnScroll) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = UnitValue.INSTANCE;
        loadMoreOnScroll.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the incoming result before any work is done.
        ResultUtils.throwOnFailure(obj);
        // Scans all visible items and keeps the largest index, not the last one in the list; an
        // empty list leaves num null.
        Iterator it = this.state.getLayoutInfo().getVisibleItemsInfo().iterator();
        Integer num = null;
        if (it.hasNext()) {
            num = new Integer(((LazyStaggeredGridItemInfo) it.next()).getIndex());
            while (it.hasNext()) {
                Integer num2 = new Integer(((LazyStaggeredGridItemInfo) it.next()).getIndex());
                if (((Comparable) num).compareTo(num2) < 0) {
                    num = num2;
                }
            }
        }
        if (num != null) {
            // With 20 items in total the threshold is 16: a largest visible index of 16 loads the
            // next page, 15 does not. The loading and refreshing guards stop repeat scroll events
            // from starting a second load.
            int intValue = num;
            // Load the next page when the last visible item is near the end of the list.
            if (this.viewModel.canLoadMore() && !((Boolean) this.viewModel.hasError.getValue()).booleanValue() && !this.viewModel.isInitialLoading() && !this.viewModel.isLoadingMore() && !this.viewModel.isRefreshing() && intValue >= this.state.getLayoutInfo().getTotalItemsCount() - 4) {
                this.viewModel.loadNextPage(this.pageKey, this.onLoadMore);
            }
        }
        return UnitValue.INSTANCE;
    }
}
