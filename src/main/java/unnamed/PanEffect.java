/*
 * Acts as a one-argument callback whose behavior is chosen by variant, holding up to five captured
 * objects whose types depend on that variant. Variant 0 registers a lifecycle observer from a
 * DisposableEffectScope, 1 reacts to an Offset by starting an animation, 2 reacts to a picked Uri
 * by loading an image in the view model's scope, and 3 fills a lazy list. Any other value hands
 * everything to NavControllerImpl. Each case casts the five slots back to the types its
 * constructor stored, so slot order must match between constructor and case.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.geometry.Offset;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.internal.NavControllerImpl;

import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.ui.BeadInventoryScreenKt$BeadInventoryScreen$lambda$12$lambda$11$$inlined$onDispose$1;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class PanEffect implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * General constructor: the caller supplies the variant and must place objects in the slots the
     * matching case reads.
     */
    public PanEffect(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        Intrinsics2 unit = Intrinsics2.INSTANCE;
        Object fifthValue = this.fifth;
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;

        switch (variant) {
            case 0:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) firstValue;
                Context context = (Context) secondValue;
                MutableState state = (MutableState) thirdValue;
                MutableState state1 = (MutableState) fourthValue;
                MutableIntState intState = (MutableIntState) fifthValue;
                ((DisposableEffectScope) arg).getClass();
                // The returned object receives the same owner and observer that were registered
                // here.
                InventoryLifecycleObserver observer = new InventoryLifecycleObserver(context, state, state1, intState, 1);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new BeadInventoryScreenKt$BeadInventoryScreen$lambda$12$lambda$11$$inlined$onDispose$1(lifecycleOwner, observer);
            case 1:
                CoroutineScope scope = (CoroutineScope) firstValue;
                MutableState jobState = (MutableState) thirdValue;
                MutableState offsetState = (MutableState) fourthValue;
                Animatable animatable = (Animatable) secondValue;
                BeadCanvas beadCanvas = (BeadCanvas) fifthValue;
                Offset offset = (Offset) arg;
                // A new animation starts only when there is no job or the last one is no longer
                // active. An offset arriving while a job runs is ignored, leaving the stored
                // offset and job unchanged.
                Job job = (Job) jobState.getValue();
                if (job == null || !job.isActive()) {
                    offsetState.setValue(offset);
                    // The launched job is stored so the next call can see whether it is still
                    // running.
                    jobState.setValue(CoroutineLauncher.launch(scope, null, null, new SuspendLambdaTask(animatable, beadCanvas, offset, offsetState, jobState, null), 3));
                }
                return unit;
            case 2:
                EditorViewModel editorViewModel = (EditorViewModel) firstValue;
                Context context2 = (Context) secondValue;
                State state2 = (MutableState) thirdValue;
                State state3 = (MutableState) fourthValue;
                MutableState state4 = (MutableState) fifthValue;
                Uri uri = (Uri) arg;
                // A null Uri leaves everything untouched, including state4.
                if (uri != null) {
                    boolean booleanValue = ((Boolean) state2.getValue()).booleanValue();
                    boolean booleanValue2 = ((Boolean) state3.getValue()).booleanValue();
                    boolean booleanValue3 = ((Boolean) state4.getValue()).booleanValue();
                    editorViewModel.getClass();
                    context2.getClass();
                    // The three flags are read before launching and passed with state4's value
                    // first, then state2's and state3's. state4 is reset to false once the launch
                    // is requested, not when loading ends.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(editorViewModel), null, null, new LoadImageCoroutine(editorViewModel, context2, uri, booleanValue3, booleanValue, booleanValue2, null), 3);
                    state4.setValue(Boolean.FALSE);
                }
                return unit;
            case 3:
                List list = (List) firstValue;
                Function1 function1 = (Function1) thirdValue;
                CoroutineScope scope2 = (CoroutineScope) fourthValue;
                AppDao appDao = (AppDao) fifthValue;
                Context context3 = (Context) secondValue;
                LazyListScope lazyListScope = (LazyListScope) arg;
                lazyListScope.getClass();
                // Keys, content types and item content are all built from the same list, so the
                // item count passed to items is its size at this moment.
                AlphabetSource alphabetSource = new AlphabetSource(21);
                int size = list.size();
                MultiCaseFunction1 keyFunction = new MultiCaseFunction1(21, alphabetSource, list);
                ItemContentFactory contentTypeFactory = new ItemContentFactory(list, 20);
                ItemContentLambda3 itemContent = new ItemContentLambda3(list, function1, scope2, appDao, context3);

                lazyListScope.items(size, keyFunction, contentTypeFactory, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent));
                return unit;
            default:
                // The remaining variant passes its five slots, cast in order, and the back stack
                // entry straight to NavControllerImpl.i and returns its result.
                return NavControllerImpl.i((NavigationNode) firstValue, (List) secondValue, (CursorHolder) thirdValue, (NavControllerImpl) fourthValue, (Bundle) fifthValue, (NavBackStackEntry) arg);
        }
    }

    /**
     * Sets variant 3; the list goes into first and the context into second, the layout case 3
     * reads.
     */
    public PanEffect(List list, Function1 function1, CoroutineScope scope, AppDao appDao, Context context) {
        this.variant = 3;
        this.first = list;
        this.third = function1;
        this.fourth = scope;
        this.fifth = appDao;
        this.second = context;
    }

    /**
     * Sets variant 1; the Animatable sits in second and the BeadCanvas in fifth, matching the
     * casts in case 1.
     */
    public PanEffect(CoroutineScope scope, MutableState jobState, MutableState offsetState, Animatable animatable, BeadCanvas beadCanvas) {
        this.variant = 1;
        this.first = scope;
        this.third = jobState;
        this.fourth = offsetState;
        this.second = animatable;
        this.fifth = beadCanvas;
    }
}
