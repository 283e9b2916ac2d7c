/*
 * Bundles four unrelated suspend bodies into one coroutine class, with variant choosing the body
 * in create and invokeSuspend and the four Object fields holding that body's captured values.
 * invoke builds a fresh copy through create with the same variant and captures, then runs its
 * invokeSuspend once with Unit. Variant 0 records a selected coordinate for a block in a state
 * map, 1 books draft items out of bead inventory, 2 loads and styles typefaces for a composition's
 * fonts from assets, and the default variant launches a state sync task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.lanbevik.pindou.success.data.BeadInventoryManager;
import com.lanbevik.pindou.success.data.Coordinate;
import com.lanbevik.pindou.success.data.DraftEntity;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LambdaCoroutine extends LoaderContinuation implements Function2<Object, Object, Object> {
    // Selects which of the bundled coroutine bodies this instance runs.
    public final int variant;
    /**
     * What first to fourth hold depends on variant, as listed at each case of create. Their casts
     * there and in invokeSuspend must match what the constructors stored.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds only the default variant, fixed at 3. It stores its arguments out of order (state
     * into fourth, state1 into second), and create's default case passes them back in that same
     * order, so a copy keeps the mapping.
     */
    public LambdaCoroutine(CoroutineScope scope, MutableState state, MutableState state1, Context context, Continuation continuation) {
        super(2, continuation);
        this.variant = 3;
        this.first = scope;
        this.fourth = state;
        this.second = state1;
        this.third = context;
    }

    /**
     * obj is not stored. Each copy is built from this instance's captures plus the new
     * continuation, and any variant outside 0 to 2 goes through the five-argument constructor and
     * becomes variant 3.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new LambdaCoroutine((Set) this.first, (SnapshotStateMap) this.second, (Block) this.third, (MutableState) this.fourth, continuation, 0);
            case 1:
                return new LambdaCoroutine((IndexRange) this.first, (List) this.second, (Context) this.third, (DraftEntity) this.fourth, continuation, 1);
            case 2:
                return new LambdaCoroutine((AnimationComposition) this.first, (Context) this.second, (String) this.third, (String) this.fourth, continuation, 2);
            default:
                return new LambdaCoroutine((CoroutineScope) this.first, (MutableState) this.fourth, (MutableState) this.second, (Context) this.third, continuation);
        }
    }

    /**
     * Every case does the same thing: it creates a copy for the scope and continuation, runs its
     * invokeSuspend with Unit, and returns Unit whatever the body returned.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                LambdaCoroutine lambdaCoroutine = (LambdaCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = UnitValue.INSTANCE;
                lambdaCoroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                LambdaCoroutine lambdaCoroutine2 = (LambdaCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = UnitValue.INSTANCE;
                lambdaCoroutine2.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                LambdaCoroutine lambdaCoroutine3 = (LambdaCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = UnitValue.INSTANCE;
                lambdaCoroutine3.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                LambdaCoroutine lambdaCoroutine4 = (LambdaCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = UnitValue.INSTANCE;
                lambdaCoroutine4.invokeSuspend(unit3);
                return unit3;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                // The block id and the map are read before throwOnFailure checks the incoming
                // result.
                int i = ((Block) this.third).getId();
                SnapshotStateMap snapshotStateMap = (SnapshotStateMap) this.second;
                ResultChecks.throwOnFailure(obj);
                Coordinate coordinate = (Coordinate) ((MutableState) this.fourth).getValue();
                // Nothing happens when no coordinate is selected or when the selected one is not
                // in the set held in first.
                if (coordinate != null && ((Set) this.first).contains(coordinate)) {
                    // A block with no entry is treated as holding EmptyCoordinateSet.EMPTY, so the
                    // first coordinate recorded for a block creates its entry.
                    Set set = (Set) snapshotStateMap.get(new Integer(i));
                    if (set == null) {
                        set = EmptyCoordinateSet.EMPTY;
                    }
                    if (!set.contains(coordinate)) {
                        Integer num = new Integer(i);
                        Set set2 = (Set) snapshotStateMap.get(new Integer(i));
                        if (set2 == null) {
                            set2 = EmptyCoordinateSet.EMPTY;
                        }
                        // Example: block 7 maps to {A} and the selected B is in first, so map[7]
                        // becomes CollectionsUtils.plus({A}, B). If B were already present the map
                        // would be left alone, so a repeated selection writes nothing.
                        snapshotStateMap.put(num, CollectionsUtils.plus(set2, coordinate));
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ResultChecks.throwOnFailure(obj);
                IndexRange indexRange = (IndexRange) this.first;
                int i2 = indexRange.first;
                int i3 = indexRange.last;
                // Walks indexes first through last inclusive. An empty range, with first greater
                // than last, does nothing, and an index past the list's size throws from List.get.
                if (i2 <= i3) {
                    while (true) {
                        DraftItem draftItem = (DraftItem) ((List) this.second).get(i2);
                        // Each item is booked out by color code and count, with its series and
                        // brand, and a note naming the draft title, the color code and the count.
                        BeadInventoryManager.INSTANCE.outboundByColorCode((Context) this.third, draftItem.colorCode, draftItem.count, "作品「" + ((DraftEntity) this.fourth).getTitle() + "」出库 " + draftItem.colorCode + "×" + draftItem.count, draftItem.series, draftItem.brand);
                        // Comparing with last before incrementing stops without computing last +
                        // 1, so a range ending at Integer.MAX_VALUE cannot overflow. Example:
                        // range 2..4 handles items 2, 3 and 4, then breaks.
                        if (i2 == i3) {
                            break;
                        }
                        i2++;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 2:
                ResultChecks.throwOnFailure(obj);
                // Fonts are processed in the order of the map's values. A font's typeface field is
                // assigned only when both loading and styling succeed; otherwise it keeps whatever
                // value it had.
                for (FontDescriptor fontDescriptor : (Collection<FontDescriptor>) ((AnimationComposition) this.first).fonts.values()) {
                    Context context = (Context) this.second;
                    String fontName = fontDescriptor.fontName;
                    String str = (String) this.third;
                    String str2 = (String) this.fourth;
                    String style = fontDescriptor.style;
                    // The asset path is TextConcat.concat of the third capture, the font name and
                    // the fourth capture, in that order.
                    String path = TextConcat.concat(str, fontName, str2);
                    Typeface createFromAsset;
                    try {
                        createFromAsset = Typeface.createFromAsset(context.getAssets(), path);
                    } catch (Exception e) {
                        // Fonts whose asset cannot be loaded are skipped.
                        continue;
                    }
                    try {
                        // The style text maps to Typeface constants: Italic with Bold gives 3
                        // (BOLD_ITALIC), Italic alone gives 2 (ITALIC), Bold alone gives 1 (BOLD),
                        // and neither gives 0 (NORMAL). For example, "Bold Italic" yields 3.
                        int i4 = 0;
                        boolean containsText = TextChecks.containsText(style, "Italic", false);
                        boolean containsText2 = TextChecks.containsText(style, "Bold", false);
                        if (containsText && containsText2) {
                            i4 = 3;
                        } else if (containsText) {
                            i4 = 2;
                        } else if (containsText2) {
                            i4 = 1;
                        }
                        // Typeface.create runs only when the loaded face's style differs from the
                        // wanted one, so a face that already matches is kept as loaded.
                        if (createFromAsset.getStyle() != i4) {
                            createFromAsset = Typeface.create(createFromAsset, i4);
                        }
                        fontDescriptor.typeface = createFromAsset;
                    } catch (Exception e) {
                        // The font keeps no typeface when styling fails.
                    }
                }
                return UnitValue.INSTANCE;
            default: {
                ResultChecks.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                MutableState mutableState = (MutableState) this.fourth;
                MutableState mutableState2 = (MutableState) this.second;
                Context context2 = (Context) this.third;
                // The default variant does no work of its own. It starts a StateSyncTask in the
                // captured scope with true, both states and the context, and returns without
                // waiting for it.
                CoroutineLaunch.launch(coroutineScope, null, null, new StateSyncTask(true, mutableState, mutableState2, context2, null, 2), 3);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Constructor for variants 0 to 2. i becomes variant, and the argument types must match the
     * casts used for that variant in create and invokeSuspend.
     */
    public LambdaCoroutine(Object first, Object second, Object third, Object fourth, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
