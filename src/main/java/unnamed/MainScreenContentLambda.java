/*
 * Content lambda for the main screen. It reads the project, template and recent lists and the
 * search query from Compose state. It forwards them, with the captured view model, DAO and
 * navigation callbacks, to MainContent. Reading the State values inside invoke subscribes this
 * scope, so a change to any of them recomposes it. The search setter is remembered in the
 * composer's slot so MainContent gets a stable callback across recompositions. The selected tab
 * index is reduced to one flag before being passed on.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenContentLambda implements Function2 {
    public final EditorViewModel viewModel;
    public final Function0 onBack;
    public final AppDao appDao;
    public final MutableState searchQueryState;
    public final Function0 onOpenSettings;
    public final Function1 onOpenProject;
    public final Function1 onDeleteProject;
    public final Function1 onRenameProject;
    public final Function0 onCreateProject;
    public final Function1 onShareProject;
    public final State projectsState;
    public final State templatesState;
    public final State recentState;
    public final MutableIntState selectedTab;

    public MainScreenContentLambda(EditorViewModel editorViewModel, Function0 function0, AppDao appDao, MutableState mutableState, Function0 function02, Function1 function1, Function1 function12, Function1 function13, Function0 function03, Function1 function14, State state, State state2, State state3, MutableIntState mutableIntState) {
        this.viewModel = editorViewModel;
        this.onBack = function0;
        this.appDao = appDao;
        this.searchQueryState = mutableState;
        this.onOpenSettings = function02;
        this.onOpenProject = function1;
        this.onDeleteProject = function12;
        this.onRenameProject = function13;
        this.onCreateProject = function03;
        this.onShareProject = function14;
        this.projectsState = state;
        this.templatesState = state2;
        this.recentState = state3;
        this.selectedTab = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // When the parent reports nothing changed and skipping is allowed, none of the state reads
        // below take place.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2022046676, changed, -1, "com.lanbevik.pindou.success.ui.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:352)");
            }
            // The casts assume each state holds a List; any other value type fails here with
            // ClassCastException.
            List list = (List) this.projectsState.getValue();
            List list2 = (List) this.templatesState.getValue();
            List list3 = (List) this.recentState.getValue();
            MutableState mutableState = this.searchQueryState;
            String searchQuery = (String) mutableState.getValue();
            // The setter is rebuilt in two cases: the MutableState instance itself changes, or the
            // slot still holds the empty sentinel on first composition. Otherwise the remembered
            // instance is reused.
            boolean changed2 = composer.changed(mutableState);
            Object rememberedValue = composer.rememberedValue();
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StateSetterLambda(10, mutableState);
                // Storing the setter in the slot lets the next composition find it through
                // rememberedValue.
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 onSearchQueryChange = (Function1) rememberedValue;
            // Only index 1 yields true; index 0, 2 or any other value passes false.
            boolean secondTabSelected = this.selectedTab.getIntValue() == 1;
            // The trailing zeros pass empty changed and default masks. MainContent therefore
            // compares every argument itself and applies no defaults.
            MainScreenKt.MainContent(this.viewModel, this.onBack, this.appDao, list, list2, list3, searchQuery, onSearchQueryChange, this.onOpenSettings, this.onOpenProject, this.onDeleteProject, this.onRenameProject, this.onCreateProject, this.onShareProject, secondTabSelected, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return iu1.a;
    }
}
