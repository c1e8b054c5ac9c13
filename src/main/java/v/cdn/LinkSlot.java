package v.cdn;

import app.model.MatrixValue;

/**
 * A cell of a chart diagram: the chart codes set on the relation of its row and column.
 */
public class LinkSlot {

    private final MatrixValue[] values;

    public LinkSlot(MatrixValue[] values) {
        this.values = values;
    }

    /** The codes of the cell, in their order; null or empty for none. */
    public MatrixValue[] getValues() {
        return values;
    }
}
