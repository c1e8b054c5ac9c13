package app.graph;

import javax.swing.ImageIcon;

import app.model.MatrixValue;
import app.model.ModelElement4;
import app2.matrix.MatrixModel;
import v.cdn.LinkSlot;

/**
 * The cells of a chart diagram: its column and row elements, their icons and sizes, a slot of
 * chart codes for each cell, and the codes the chart may set.
 */
public class LinkModel implements MatrixModel<LinkSlot> {

    private final int headerHeight;
    private final ModelElement4[] columnElements;
    private final ImageIcon[] columnIcons;
    private final int[] columnWidths;
    private final int rowHeaderWidth;
    private final ModelElement4[] rowElements;
    private final ImageIcon[] rowIcons;
    private final int[] rowHeights;
    private final LinkSlot[][] slots;
    /** The codes of the chart, and the names its columns and rows show, as the diagram gives them. */
    private final MatrixValue[] values;
    private final String[] columnNames;
    private final String[] rowNames;

    public LinkModel(int headerHeight, ModelElement4[] columnElements, ImageIcon[] columnIcons, int[] columnWidths,
            int rowHeaderWidth, ModelElement4[] rowElements, ImageIcon[] rowIcons, int[] rowHeights,
            LinkSlot[][] slots, MatrixValue[] values, String[] columnNames, String[] rowNames) {
        this.headerHeight = headerHeight;
        this.columnElements = columnElements;
        this.columnIcons = columnIcons;
        this.columnWidths = columnWidths;
        this.rowHeaderWidth = rowHeaderWidth;
        this.rowElements = rowElements;
        this.rowIcons = rowIcons;
        this.rowHeights = rowHeights;
        this.slots = slots;
        this.values = values;
        this.columnNames = columnNames;
        this.rowNames = rowNames;
    }

    public LinkSlot[][] getSlots() {
        return slots;
    }

    public ModelElement4[] getColumnElements() {
        return columnElements;
    }

    public ModelElement4[] getRowElements() {
        return rowElements;
    }

    public int[] getColumnWidths() {
        return columnWidths;
    }

    public int[] getRowHeights() {
        return rowHeights;
    }

    public ImageIcon[] getColumnIcons() {
        return columnIcons;
    }

    public ImageIcon[] getRowIcons() {
        return rowIcons;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getRowHeaderWidth() {
        return rowHeaderWidth;
    }
}
