package app2.cells;

import app2.cellapi.ModelCell;

/**
 * A number cell.
 */
public class ModelNumberCell extends ModelCell {

    private final double value;

    public ModelNumberCell(int column, int row, double value) {
        super(column, row, null);
        this.value = value;
    }

    /** The number. */
    public double dd_() {
        return value;
    }
}
