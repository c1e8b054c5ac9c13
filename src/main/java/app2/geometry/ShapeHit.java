package app2.geometry;

/**
 * Where a click met a path of the shape editor: the index of the vertex hit, and whether that
 * vertex is flagged (a corner that is kept sharp).
 */
public class ShapeHit {

    private final int index;
    private final boolean flagged;

    public ShapeHit(int index, boolean flagged) {
        this.index = index;
        this.flagged = flagged;
    }

    public int getIndex() {
        return index;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
