package app.gridui;

/**
 * What writing a card's rows to its shape has done: how many rows were written (count hands out
 * the next row's index), and whether any saved row changed.
 */
class RowWriteResult {
    private int count;
    private boolean changed;

    /** The index of the next row; each call moves on by one. */
    int count() {
        return count++;
    }

    void markChanged() {
        changed = true;
    }

    boolean isChanged() {
        return changed;
    }
}
