package app2.matrixlayout;

/**
 * A grid laid out for a report table: its columns, with their titles and relative widths, and its
 * rows of cells.
 */
public class MatrixLayout {

    public MatrixColumn[] columns;

    public MatrixCell[][] rows;

    public MatrixLayout(MatrixColumn[] columns, MatrixCell[][] rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
