package app2.matrix;

import javax.swing.ImageIcon;

import app.model.ModelElement4;

/**
 * The cells of a matrix or chart diagram as the report writes them: the elements on its rows and
 * columns, their icons and sizes, and one slot a cell.
 *
 * @param <T> the kind of slot a cell holds
 */
public interface MatrixModel<T> {

    /** The cells, by row then column. */
    T[][] getSlots();

    default T[][] getCells() {
        return getSlots();
    }

    ModelElement4[] getColumnElements();

    default ModelElement4[] getColumnModels() {
        return getColumnElements();
    }

    ModelElement4[] getRowElements();

    default ModelElement4[] getRowModels() {
        return getRowElements();
    }

    /** The width of each column, in pixels. */
    int[] getColumnWidths();

    default int[] getColumnHints() {
        return getColumnWidths();
    }

    /** The height of each row, in pixels. */
    int[] getRowHeights();

    default int[] getRowHints() {
        return getRowHeights();
    }

    ImageIcon[] getColumnIcons();

    ImageIcon[] getRowIcons();

    /** The height of the column header, in pixels. */
    int getHeaderHeight();

    default int getColumnHeaderHeight() {
        return getHeaderHeight();
    }

    /** The width of the row header (the row names' column), in pixels. */
    int getRowHeaderWidth();

    default int getTotalWidth() {
        return getRowHeaderWidth();
    }
}
