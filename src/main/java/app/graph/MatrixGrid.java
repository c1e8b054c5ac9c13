package app.graph;

import javax.swing.ImageIcon;

import app.model.ModelElement4;
import app2.matrix.MatrixModel;

/**
 * The grid that matrix and chart diagrams share: the column and row elements, their icons and
 * sizes, and a slot for each cell.
 *
 * @param <T> the kind of slot a cell holds
 */
public abstract class MatrixGrid<T> implements MatrixModel<T> {

    private final int headerHeight;
    private final ModelElement4[] columnElements;
    private final ImageIcon[] columnIcons;
    private final int[] columnWidths;
    private final int rowHeaderWidth;
    private final ModelElement4[] rowElements;
    private final ImageIcon[] rowIcons;
    private final int[] rowHeights;
    private final T[][] slots;

    protected MatrixGrid(int headerHeight, ModelElement4[] columnElements, ImageIcon[] columnIcons, int[] columnWidths,
            int rowHeaderWidth, ModelElement4[] rowElements, ImageIcon[] rowIcons, int[] rowHeights, T[][] slots) {
        this.headerHeight = headerHeight;
        this.columnElements = columnElements;
        this.columnIcons = columnIcons;
        this.columnWidths = columnWidths;
        this.rowHeaderWidth = rowHeaderWidth;
        this.rowElements = rowElements;
        this.rowIcons = rowIcons;
        this.rowHeights = rowHeights;
        this.slots = slots;
    }

    public T[][] getSlots() {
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
