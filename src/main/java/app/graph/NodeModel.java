package app.graph;

import javax.swing.ImageIcon;

import app.model.ModelElement4;
import v.cdn.NodeSlot;

/**
 * The cells of a matrix diagram: its column and row elements, their icons and sizes, and a slot
 * for each cell.
 */
public class NodeModel extends MatrixGrid<NodeSlot> {

    /** The model types (stereotypes) of the elements on the columns and on the rows. */
    private final String[] columnModelTypes;
    private final String[] rowModelTypes;

    public NodeModel(ModelElement4[] columnElements, ImageIcon[] columnIcons, int headerHeight, int[] columnWidths,
            ModelElement4[] rowElements, ImageIcon[] rowIcons, int rowHeaderWidth, int[] rowHeights,
            String[] columnModelTypes, String[] rowModelTypes, NodeSlot[][] slots) {
        super(headerHeight, columnElements, columnIcons, columnWidths, rowHeaderWidth, rowElements, rowIcons,
                rowHeights, slots);
        this.columnModelTypes = columnModelTypes;
        this.rowModelTypes = rowModelTypes;
    }

    public String[] getColumnModelTypes() {
        return columnModelTypes;
    }

    public String[] getRowModelTypes() {
        return rowModelTypes;
    }
}
