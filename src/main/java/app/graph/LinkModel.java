package app.graph;

import javax.swing.ImageIcon;

import app.model.MatrixValue;
import app.model.ModelElement4;
import v.cdn.LinkSlot;

/**
 * The cells of a chart diagram: its column and row elements, their icons and sizes, a slot of
 * chart codes for each cell, and the codes the chart may set.
 */
public class LinkModel extends MatrixGrid<LinkSlot> {

    /** The codes of the chart, and the names its columns and rows show, as the diagram gives them. */
    private final MatrixValue[] values;
    private final String[] columnNames;
    private final String[] rowNames;

    public LinkModel(int headerHeight, ModelElement4[] columnElements, ImageIcon[] columnIcons, int[] columnWidths,
            int rowHeaderWidth, ModelElement4[] rowElements, ImageIcon[] rowIcons, int[] rowHeights,
            LinkSlot[][] slots, MatrixValue[] values, String[] columnNames, String[] rowNames) {
        super(headerHeight, columnElements, columnIcons, columnWidths, rowHeaderWidth, rowElements, rowIcons,
                rowHeights, slots);
        this.values = values;
        this.columnNames = columnNames;
        this.rowNames = rowNames;
    }
}
