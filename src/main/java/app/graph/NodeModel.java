package app.graph;

import javax.swing.ImageIcon;

import app.model.ModelElement4;
import app2.matrix.MatrixModel;
import v.cdn.NodeSlot;

/**
 * The cells of a matrix diagram: its column and row elements, their icons and sizes, and a slot
 * for each cell.
 */
public class NodeModel implements MatrixModel<NodeSlot> {

    private final ModelElement4[] columnElements;
    private final ImageIcon[] columnIcons;
    private final int headerHeight;
    private final int[] columnWidths;
    private final ModelElement4[] rowElements;
    private final ImageIcon[] rowIcons;
    private final int rowHeaderWidth;
    private final int[] rowHeights;
    /** The model types (stereotypes) of the elements on the columns and on the rows. */
    private final String[] columnModelTypes;
    private final String[] rowModelTypes;
    private final NodeSlot[][] slots;

    public NodeModel(ModelElement4[] columnElements, ImageIcon[] columnIcons, int headerHeight, int[] columnWidths,
            ModelElement4[] rowElements, ImageIcon[] rowIcons, int rowHeaderWidth, int[] rowHeights,
            String[] columnModelTypes, String[] rowModelTypes, NodeSlot[][] slots) {
        this.columnElements = columnElements;
        this.columnIcons = columnIcons;
        this.headerHeight = headerHeight;
        this.columnWidths = columnWidths;
        this.rowElements = rowElements;
        this.rowIcons = rowIcons;
        this.rowHeaderWidth = rowHeaderWidth;
        this.rowHeights = rowHeights;
        this.columnModelTypes = columnModelTypes;
        this.rowModelTypes = rowModelTypes;
        this.slots = slots;
    }

    public NodeSlot[][] getSlots() {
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

    public String[] getColumnModelTypes() {
        return columnModelTypes;
    }

    public String[] getRowModelTypes() {
        return rowModelTypes;
    }
}
