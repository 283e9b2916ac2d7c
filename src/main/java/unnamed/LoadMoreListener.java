/*
 * Connects a load-more layout callback to a coroutine. Each callback wraps the layout in a
 * CaseLambda built with 13 and launches a LoadMoreTask in the stored scope. The task receives
 * every captured Compose state and the context. The listener holds no changing state itself; all
 * paging data lives in the shared MutableState holders that the task receives.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kotlinx.coroutines.CoroutineScope;

public final class LoadMoreListener implements OnLoadmoreListener {

    public final CoroutineScope scope;
    /**
     * Fixed when the listener is built, so it reflects the list at construction, not at each
     * callback.
     */
    public final boolean isListEmpty;
    public final MutableState availableItems;
    public final MutableState page;
    public final MutableIntState pageSize;
    public final MutableLongState pageSizeValue;
    public final MutableState isLoading;
    public final MutableLongState pageSizeState;
    public final MutableState page2;
    public final MutableState isRefreshing;
    public final Context context;

    public LoadMoreListener(
            CoroutineScope scope
            ,
            boolean isListEmpty
            ,
            MutableState availableItems
            ,
            MutableState page
            ,
            MutableIntState pageSize
            ,
            MutableLongState pageSizeValue
            ,
            MutableState isLoading
            ,
            MutableLongState pageSizeState
            ,
            MutableState page2
            ,
            MutableState isRefreshing
            ,
            Context context) {

        this.scope = scope;
        this.isListEmpty = isListEmpty;
        this.availableItems = availableItems;
        this.page = page;
        this.pageSize = pageSize;
        this.pageSizeValue = pageSizeValue;
        this.isLoading = isLoading;
        this.pageSizeState = pageSizeState;
        this.page2 = page2;
        this.isRefreshing = isRefreshing;
        this.context = context;
    }

    @Override
    public final void onLoadmore(RefreshLayout layout) {

        // The layout reaches the task only through this callback object.
        CaseLambda layoutCallback = new CaseLambda(layout, 13);

        // Arguments follow the constructor's field order, with isListEmpty first and the wrapped
        // layout second; the trailing null is passed as it stands.
        LoadMoreTask task = new LoadMoreTask(
                isListEmpty
                , layoutCallback
                , this.availableItems
                , this.page
                , this.pageSize
                , this.pageSizeValue
                , this.isLoading
                , this.pageSizeState
                , this.page2
                , this.isRefreshing
                , this.context, null);

        // 启动加载下一页的协程
        CoroutineLauncher.launch(
                scope
                ,
                null
                ,
                null
                ,
                task
                , 3);
    }
}
