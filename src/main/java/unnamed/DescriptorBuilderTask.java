/*
 * A function object with three behaviors chosen by variant. Variant 0 builds an array of
 * enum-entry serial descriptors, one per entry name. Variant 1 toggles the selected flag of one
 * LabColor inside a SnapshotStateList. Any other variant finds the visible lazy-list item whose
 * middle is nearest the viewport center and returns its index, capped by the list. The number
 * field means a count, an index, or a fallback index, depending on the variant.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorBuilderTask implements Function0 {
    public final int variant;
    public final int number;
    public final Object receiver;
    public final Object payload;

    /**
     * Always creates variant 0. The receiver is the enum's serial name and the payload holds its
     * entry names.
     */
    public DescriptorBuilderTask(int number, String receiver, EnumNameList payload) {
        this.variant = 0;
        this.number = number;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * The argument order differs from the fields: i becomes number and i2 picks the variant.
     */
    public DescriptorBuilderTask(Object obj, List list, int i, int i2) {
        this.variant = i2;
        this.receiver = obj;
        this.payload = list;
        this.number = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object result = null;
        int number = this.number;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (variant) {
            case 0: {
                String serialName = (String) receiver;
                StringListBuilder stringListBuilder = (EnumNameList) payload;
                // One slot per entry. number must not exceed the length of names, or the loop
                // throws ArrayIndexOutOfBoundsException.
                SerialDescriptor[] descriptors = new SerialDescriptor[number];
                for (int i = 0; i < number; i++) {
                    // For example, serial name Color and entry RED give the element name
                    // Color.RED.
                    String elementName = serialName + "." + stringListBuilder.names[i];
                    SerialKindValues kind = SerialKindValues.ENUM_ENTRY;
                    SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                    if (StringUtils.isBlank(elementName)) {
                        Errors.throwIllegalArgument("Blank serial names are prohibited");
                        return result;
                    }
                    if (kind == SerialKindValues.CLASS) {
                        Errors.throwIllegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                        return result;
                    }
                    // A fresh builder with no elements, so each entry descriptor reports zero
                    // elements and no type parameters.
                    DescriptorBuilder builder = new DescriptorBuilder(elementName);
                    descriptors[i] = new BuiltSerialDescriptor(elementName, kind, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
                }
                result = descriptors;
                return result;
            }
            case 1: {
                LabColor labColor = (LabColor) receiver;
                SnapshotStateList list = (SnapshotStateList) payload;
                // selected is unboxed, so it must be non-null.
                boolean toggled = !(Boolean) labColor.selected;
                // Replacing the element, rather than changing the old object, lets the
                // SnapshotStateList record the write so readers of the list see the toggle.
                list.set(number, new LabColor(labColor.a, labColor.b, toggled));
                return UnitValue.INSTANCE;
            }
            default: {
                LazyListState lazyListState = (LazyListState) receiver;
                List list = (List) payload;
                LazyListLayoutInfo layoutInfo = lazyListState.getLayoutInfo();
                // For example, a viewport from 0 to 1000 gives a center of 500.
                int center = (layoutInfo.getViewportEndOffset() + layoutInfo.getViewportStartOffset()) / 2;
                Iterator<LazyListItemInfo> it = layoutInfo.getVisibleItemsInfo().iterator();
                // pick the visible item whose middle is closest to the viewport center
                if (it.hasNext()) {
                    result = it.next();
                    if (it.hasNext()) {
                        LazyListItemInfo firstItem = (LazyListItemInfo) result;
                        // Measured from the item's midpoint: an item at offset 450 with size 100
                        // has its middle at 500, so its distance is 0.
                        int closestDistance = Math.abs((firstItem.getOffset() + (firstItem.getSize() / 2)) - center);
                        do {
                            Object next = it.next();
                            LazyListItemInfo item = (LazyListItemInfo) next;
                            int distance = Math.abs((item.getOffset() + (item.getSize() / 2)) - center);
                            // The strict comparison keeps the earlier item on ties.
                            if (closestDistance > distance) {
                                result = next;
                                closestDistance = distance;
                            }
                        } while (it.hasNext());
                    }
                }
                LazyListItemInfo closestItem = (LazyListItemInfo) result;
                // Capping keeps the index inside list when the lazy list shows more rows than list
                // holds. For example, index 7 against five entries gives 4. With no visible items,
                // the stored number is returned unchanged.
                return closestItem != null ? MathUtils.coerceAtMost(closestItem.getIndex(), ListFactory.lastIndex(list)) : number;
            }
        }
    }
}
