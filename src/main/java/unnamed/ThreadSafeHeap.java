/*
 * An array-backed binary min-heap of ThreadSafeHeapNode entries, ordered by their Comparable
 * implementation. The size lives in a volatile field read and written through an atomic field
 * updater. Each node records its own index and owning heap, so removeAt can delete from any
 * position, and swap keeps those indexes in step. add grows the array and sifts the new node up;
 * removeAt moves the last node into the hole and sifts it down or up. The methods take no lock
 * themselves.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.internal.ThreadSafeHeapNode;

public class ThreadSafeHeap {
    public ThreadSafeHeapNode[] nodes;
    public static final AtomicIntegerFieldUpdater sizeUpdater;
    private volatile int _size$volatile;

    static {
        sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap.class, "_size$volatile");
    }

    public final void add(DelayedTask task) {
        // setHeap takes a DelayedTaskQueue, so the cast fails unless this heap is that subclass.
        task.setHeap((DelayedTaskQueue) this);
        ThreadSafeHeapNode[] nodes = this.nodes;
        if (nodes == null) {
            // Capacity starts at 4 and doubles when full; with 4 nodes stored, the next add copies
            // into an array of 8.
            nodes = new ThreadSafeHeapNode[4];
            this.nodes = nodes;
        } else if (sizeUpdater.get(this) >= nodes.length) {
            nodes = (ThreadSafeHeapNode[]) Arrays.copyOf(nodes, sizeUpdater.get(this) * 2);
            this.nodes = nodes;
        }
        int i = sizeUpdater.get(this);
        // The size grows before the node is written, so the new node sits at the old size, e.g.
        // the fifth node goes to index 4.
        sizeUpdater.set(this, i + 1);
        nodes[i] = task;
        task.index = i;
        siftUp(i);
    }

    public final ThreadSafeHeapNode removeAt(int index) {
        ThreadSafeHeapNode[] nodes = this.nodes;
        nodes.getClass();
        // The size shrinks first, so it now indexes the last node, which is the node finally
        // detached below.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);
        if (index < sizeUpdater.get(this)) {
            // The last node fills the hole; for example, removing index 1 of 5 swaps slots 1 and
            // 4, then settles the node now at index 1.
            swap(index, sizeUpdater.get(this));
            int i = (index - 1) / 2;
            // At the root, or when not smaller than its parent, the moved node can only need to go
            // down; otherwise it is swapped up and sifting continues from the parent.
            if (index <= 0 || ((Comparable) nodes[index]).compareTo(nodes[i]) >= 0) {
                // Sift down towards the smaller child
                while (true) {
                    int i2 = (index * 2) + 1;
                    if (i2 >= sizeUpdater.get(this)) {
                        break;
                    }
                    ThreadSafeHeapNode[] heapNodes = this.nodes;
                    heapNodes.getClass();
                    int i3 = i2 + 1;
                    // The right child is chosen only when it exists and is strictly smaller than
                    // the left.
                    int i4 = (i3 >= sizeUpdater.get(this) || ((Comparable) heapNodes[i3]).compareTo(heapNodes[i2]) >= 0) ? i2 : i3;
                    if (((Comparable) heapNodes[index]).compareTo(heapNodes[i4]) <= 0) {
                        break;
                    }
                    swap(index, i4);
                    index = i4;
                }
            } else {
                swap(index, i);
                siftUp(i);
            }
        }
        int last = sizeUpdater.get(this);
        // After any swap the removed node sits in the old last slot; clearing its heap and index
        // and nulling the slot detaches it fully.
        ThreadSafeHeapNode removed = nodes[last];
        removed.getClass();
        removed.setHeap(null);
        removed.setIndex(-1);
        nodes[last] = null;
        return removed;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            ThreadSafeHeapNode[] heapNodes = this.nodes;
            heapNodes.getClass();
            int i = (index - 1) / 2;
            ThreadSafeHeapNode parent = heapNodes[i];
            parent.getClass();
            ThreadSafeHeapNode node = heapNodes[index];
            node.getClass();
            // Sifting stops on equal keys, so ties never swap.
            if (((Comparable) parent).compareTo(node) <= 0) {
                return;
            }
            swap(index, i);
            index = i;
        }
    }

    public final void swap(int i, int i2) {
        ThreadSafeHeapNode[] heapNodes = this.nodes;
        heapNodes.getClass();
        ThreadSafeHeapNode first = heapNodes[i2];
        first.getClass();
        ThreadSafeHeapNode second = heapNodes[i];
        second.getClass();
        heapNodes[i] = first;
        heapNodes[i2] = second;
        // Both indexes are updated with every swap, so each node's index matches its slot.
        first.setIndex(i);
        second.setIndex(i2);
    }
}
