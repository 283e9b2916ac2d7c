/*
 * Fills a lazy list with one item per element of beads. invoke receives the LazyListScope,
 * registers beads.size() items with a key function, a content-type function and a composable item
 * body, then returns Unit. caseIndex is fixed at construction and only changes the variant numbers
 * the helper objects are built with. The captured coroutine scope, context, both view models and
 * the onAction callback are forwarded unchanged into every item body, as are the two MutableState
 * holders, so all items share the same selected and expanded state.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.lanbevik.pindou.success.ui.EditorViewModel;
import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class BeadListContent implements Function1 {
    /**
     * Selects the branch in invoke: 0 takes the first case and every other value takes the default
     * case.
     */
    public final int caseIndex;
    public final List beads;
    public final CoroutineScope scope;
    public final Context context;
    public final EditorViewModel editorViewModel;
    public final Function0 onAction;
    public final ProfileRecordListViewModel profileViewModel;
    /**
     * The same holder object is handed to every item body, as is expandedState, rather than one
     * per item.
     */
    public final MutableState selectedState;
    public final MutableState expandedState;

    public BeadListContent(List beads, CoroutineScope scope, Context context, EditorViewModel editorViewModel, Function0 onAction, ProfileRecordListViewModel profileViewModel, MutableState selectedState, MutableState expandedState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.beads = beads;
        this.scope = scope;
        this.context = context;
        this.editorViewModel = editorViewModel;
        this.onAction = onAction;
        this.profileViewModel = profileViewModel;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object receiver) {
        int caseIndex = this.caseIndex;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        switch (caseIndex) {
            case 0: {
                LazyListScope LazyColumn = (LazyListScope) receiver;
                // getClass() throws NullPointerException for a null scope, so a null receiver
                // fails here before any item is registered.
                LazyColumn.getClass();
                ActionDispatcher actionDispatcher = new ActionDispatcher(14);
                // The count is read once, when items is called; an empty list registers zero
                // items.
                List list = this.beads;
                // The arguments follow LazyListScope.items(count, key, contentType, itemContent),
                // and the key and content-type helpers read the same list as the body. This branch
                // uses variants 14, 27, 26 and 1, and the default branch uses 13, 25, 24 and 0
                // with otherwise identical arguments.
                LazyColumn.items(list.size(), new MultiCaseFunction1(27, actionDispatcher, list), new ItemContentFactory(list, 26), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new WorkItemLazyContent(list, this.scope, this.context, this.editorViewModel, this.onAction, this.profileViewModel, this.selectedState, this.expandedState, 1)));
                return unitValue;
            }
            default: {
                LazyListScope LazyColumn = (LazyListScope) receiver;
                LazyColumn.getClass();
                ActionDispatcher actionDispatcher = new ActionDispatcher(13);
                List list = this.beads;
                LazyColumn.items(list.size(), new MultiCaseFunction1(25, actionDispatcher, list), new ItemContentFactory(list, 24), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new WorkItemLazyContent(list, this.scope, this.context, this.editorViewModel, this.onAction, this.profileViewModel, this.selectedState, this.expandedState, 0)));
                return unitValue;
            }
        }
    }
}
