/*
 * Reads and writes one typed value per block by storing it, boxed, at a fixed index of the block's
 * values array, so one SlotAllocator can serve many named values from the same arrays. Each get
 * and set catches the out-of-bounds error of a block shorter than the slot, has the owner grow
 * that one block to its current blockSize, and then repeats the call. The disposed flag is set by
 * dispose and checked by SlotAllocator.releaseAccessor, which refuses a second release.
 */
package app.graph;

/**
 * Accessor that keeps its values in one slot of each block's value array.
 * A block too short for the slot is grown to the allocator's block size.
 */
final class ArraySlotAccessor implements MapAccessor {



    /**
     * Index into Block2.values, handed out by SlotAllocator and fixed for the life of this
     * accessor.
     */
    int slot;

    String name;

    boolean disposed = false;

    SlotAllocator owner;

    static final Integer[] positiveCache = IntegerCache.positive;

    static final Integer[] negativeCache = IntegerCache.negative;

    ArraySlotAccessor(int slot, String name, SlotAllocator owner) {
        this.slot = slot;
        this.name = name;
        this.owner = owner;
    }

    public void setObject(Object target, Object value) {
        try {
            ((Block2) target).values[slot] = value;
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            // A block made before the allocator last grew can be shorter than the slot; growing it
            // to owner.blockSize keeps its first bl entries, and the retry then works on the
            // longer array.
            owner.growBlock(block, bl, owner.blockSize);
            setObject(target, value);
        }
    }

    public Object getObject(Object target) {
        try {
            return ((Block2) target).values[slot];
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            owner.growBlock(block, bl, owner.blockSize);
            return getObject(target);
        }
    }

    public void setBoolean(Object target, boolean value) {
        try {
            ((Block2) target).values[slot] = value ? Boolean.TRUE : Boolean.FALSE;
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            owner.growBlock(block, bl, owner.blockSize);
            setBoolean(target, value);
        }
    }

    public boolean getBoolean(Object target) {
        try {
            final Object v = ((Block2) target).values[slot];
            // A slot never written, or cleared by SlotAllocator.clearSlot, holds null and reads as
            // false.
            if (v == null) return false;
            return ((Boolean) v).booleanValue();
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            owner.growBlock(block, bl, owner.blockSize);
            return getBoolean(target);
        }
    }

    public void setInt(Object target, int value) {
        try {
            // Boxes through the shared arrays where the value fits: 0 up to positiveCache.length -
            // 1 takes positiveCache[value], and -1 down to -(negativeCache.length - 1) takes
            // negativeCache[-value]; with a length of 128, -5 reads negativeCache[5], while -128
            // fails the test and gets a new Integer.
            if (value >= 0) {
                if (value < positiveCache.length) {
                    ((Block2) target).values[slot] = positiveCache[value];
                } else {
                    ((Block2) target).values[slot] = new Integer(value);
                }
            } else {
                if (value > -negativeCache.length) {
                    ((Block2) target).values[slot] = negativeCache[-value];
                } else {
                    ((Block2) target).values[slot] = new Integer(value);
                }
            }
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            owner.growBlock(block, bl, owner.blockSize);
            setInt(target, value);
        }

    }

    public int getInt(Object target) {
        try {
            final Object v = ((Block2) target).values[slot];
            // Null reads as 0; any Number stored through setObject or setDouble is narrowed by
            // intValue, so 2.9 reads as 2.
            if (v == null) return 0;
            return ((Number) v).intValue();
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            owner.growBlock(block, bl, owner.blockSize);
            return getInt(target);
        }
    }

    public void setDouble(Object target, double value) {
        try {
            ((Block2) target).values[slot] = new Double(value);
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            owner.growBlock(block, bl, owner.blockSize);
            setDouble(target, value);
        }
    }

    public double getDouble(Object target) {
        try {
            final Object v = ((Block2) target).values[slot];
            if (v == null) return 0;
            return ((Number) v).doubleValue();
        } catch (IndexOutOfBoundsException ie) {
            final Block2 block = (Block2) target;
            final int bl = block.values.length;
            owner.growBlock(block, bl, owner.blockSize);
            return getDouble(target);
        }
    }

    public String toString() {
        return new StringBuffer().append(getClass()).append(" : ").
                append(name).append(" : ").append(slot).toString();
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }

}
