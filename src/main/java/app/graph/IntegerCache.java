package app.graph;

/**
 * Edge map that keeps its values in one slot of each edge's value array.
 * It also holds the shared Integer objects that the slot accessors store
 * for small int values.
 */
final class IntegerCache implements EdgeMap {

    static final Integer[] positive = new Integer[256];

    static final Integer[] negative = new Integer[256];

    static {
        for (int i = 0; i < positive.length; i++) {
            positive[i] = Integer.valueOf(i);
            negative[i] = Integer.valueOf(-i);
        }
    }

    int slot;

    private final ArraySlotAccessor values;

    IntegerCache(int slot, String name, SlotAllocator owner) {
        this.slot = slot;
        this.values = new ArraySlotAccessor(slot, name, owner);
    }

    public void setObject(Object target, Object value) {
        values.setObject(target, value);
    }

    public Object getObject(Object target) {
        return values.getObject(target);
    }

    public void setBoolean(Object target, boolean value) {
        values.setBoolean(target, value);
    }

    public boolean getBoolean(Object target) {
        return values.getBoolean(target);
    }

    public void setInt(Object target, int value) {
        values.setInt(target, value);
    }

    public int getInt(Object target) {
        return values.getInt(target);
    }

    public void setDouble(Object target, double value) {
        values.setDouble(target, value);
    }

    public double getDouble(Object target) {
        return values.getDouble(target);
    }

    public boolean isDisposed() {
        return values.isDisposed();
    }

    public void dispose() {
        values.dispose();
    }

    public String toString() {
        return values.toString();
    }
}
