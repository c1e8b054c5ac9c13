/*
 * Hands out indices into the values arrays of a chain of Block2 blocks, reached through
 * BlockSource.first and next, and wraps each index in an accessor recorded in accessors. Indices
 * come from the freeSlots stack; when it is empty, allocSlot widens every block at once and takes
 * the first new index. Releasing an accessor clears its index in every block and returns it to the
 * stack. ArraySlotAccessor calls growBlock for a single block still shorter than blockSize.
 */
package app.graph;

import java.util.Stack;
import java.util.Vector;

/**
 * Allocates slots in the value arrays of blocks and hands out accessors
 * for them. Released slots are reused; when no slot is free, all blocks
 * grow by the growth amount.
 */
class SlotAllocator {


    /**
     * Current number of slots per block.
     */
    int blockSize;

    /**
     * Number of slots added when no slot is free.
     */
    int growth;

    /**
     * Stack of slots not used.
     */
    Stack freeSlots;

    /**
     * Accessors of the allocated slots.
     */
    Vector accessors;

    /**
     * Used by copy, which sets every field itself.
     */
    private SlotAllocator() {

    }

    SlotAllocator(int blockSize) {
        this(blockSize, 3);
    }

    SlotAllocator(int blockSize, int growth) {
        this.blockSize = blockSize;
        this.growth = growth;
        freeSlots = new Stack();
        // Pushed from the top down so that pop hands out 0 first, then 1, and so on; with
        // blockSize 3 the stack holds 2, 1, 0 with 0 on top.
        for (int i = this.blockSize - 1; i >= 0; i--) {
            freeSlots.push(new Integer(i));
        }
        this.accessors = new Vector();
    }

    private int allocSlot(BlockSource textNodes) {
        int slot;
        if (freeSlots.empty()) {
            // With blockSize 4 and growth 3: all blocks become 7 long, 6 and 5 are pushed, 4 is
            // returned without being pushed, and blockSize becomes 7.
            growBlocks(textNodes, blockSize, blockSize + growth);
            for (int i = blockSize + growth - 1; i > blockSize; i--) {
                freeSlots.push(new Integer(i));
            }
            slot = blockSize;
            blockSize += growth;
        } else {
            slot = ((Integer) freeSlots.pop()).intValue();
        }
        return slot;
    }

    /**
     * Allocates a slot, clears it in all blocks and returns an accessor for it.
     *
     * @param nodeMap
     * @param name
     * @return
     */
    MapAccessor createAccessor(BlockSource nodeMap, String name) {
        final int slot = allocSlot(nodeMap);
        ArraySlotAccessor sa = new ArraySlotAccessor(slot, name, this);
        accessors.addElement(sa);
        // The slot may have been used by an earlier accessor, so every block's entry is set to
        // null before the new accessor reads it.
        clearSlot(nodeMap, slot);
        return sa;
    }

    EdgeMap createObjectAccessor(BlockSource nodeMap, String name) {
        final int slot = allocSlot(nodeMap);
        IntegerCache sa = new IntegerCache(slot, name, this);
        accessors.addElement(sa);
        clearSlot(nodeMap, slot);
        return sa;
    }

    void growBlocks(BlockSource storage, int oldLimit, int limit) {
        Block2 node = storage.first();
        while (node != null) {
            Object[] v = new Object[limit];
            // Only the first oldLimit entries are copied; the rest of the new array starts as
            // null.
            System.arraycopy(node.values, 0, v, 0, oldLimit);
            node.values = v;
            node = storage.next(node);
        }
    }

    void growBlock(Block2 block, int oldLimit, int limit) {
        Object[] v = new Object[limit];
        System.arraycopy(block.values, 0, v, 0, oldLimit);
        block.values = v;
    }

    void clearSlot(BlockSource nodeMap, int slot) {
        Block2 node = nodeMap.first();
        while (node != null) {
            node.values[slot] = null;
            node = nodeMap.next(node);
        }
    }

    void releaseAccessor(MapAccessor a, BlockSource nodeMap) {
        if (a instanceof ArraySlotAccessor) {
            ArraySlotAccessor sa = (ArraySlotAccessor) a;
            if (sa.isDisposed()) {
                // A second release of the same accessor throws instead of freeing its slot twice.
                throw new RuntimeException("Map has been already disposed !");
            }
            sa.dispose();
            final int slot = sa.slot;
            final Integer isl = new Integer(slot);
            // A slot already on the stack is not pushed again, which keeps allocSlot from handing
            // the same index to two accessors.
            if (!freeSlots.contains(isl)) {
                clearSlot(nodeMap, slot);
                freeSlots.push(isl);
                accessors.removeElement(a);
            }
        }
    }

    void releaseObjectAccessor(EdgeMap a, BlockSource edgeMap) {
        if (a instanceof IntegerCache) {
            IntegerCache sa = (IntegerCache) a;
            if (sa.isDisposed()) {
                throw new RuntimeException("Map has been already disposed !");
            }
            sa.dispose();
            final int slot = sa.slot;
            final Integer isl = new Integer(slot);
            if (!freeSlots.contains(isl)) {
                clearSlot(edgeMap, slot);
                freeSlots.push(isl);
                accessors.removeElement(a);
            }
        }
    }

    MapAccessor[] getAccessors() {
        MapAccessor[] a = new MapAccessor[accessors.size()];
        for (int i = 0; i < accessors.size(); i++) {
            a[i] = (ArraySlotAccessor) accessors.elementAt(i);
        }
        return a;
    }

    EdgeMap[] getObjectAccessors() {
        EdgeMap[] a = new EdgeMap[accessors.size()];
        for (int i = 0; i < accessors.size(); i++) {
            a[i] = (IntegerCache) accessors.elementAt(i);
        }
        return a;
    }

    void copyIntValues(Node2 src, Node2 dst) {
        for (int i = 0; i < accessors.size(); i++) {
            // Copies only the slots of the registered accessors, one entry per accessor, from src
            // to dst.
            final int slot = ((ArraySlotAccessor) accessors.elementAt(i)).slot;
            dst.values[slot] = src.values[slot];
        }
    }

    void copyObjectValues(Edge src, Edge dst) {
        for (int i = 0; i < accessors.size(); i++) {
            final int slot = ((IntegerCache) accessors.elementAt(i)).slot;
            dst.values[slot] = src.values[slot];
        }
    }

    SlotAllocator copy() {
        SlotAllocator copied = new SlotAllocator();
        copied.blockSize = this.blockSize;
        copied.growth = this.growth;
        // The clones are shallow: the copy shares the accessor objects, whose owner is still this
        // allocator, while its own lists change apart from these.
        copied.accessors = (Vector) this.accessors.clone();
        copied.freeSlots = (Stack) this.freeSlots.clone();
        return copied;
    }
}
