package app2.cellapi;

import app.format.CellFormat;

/**
 * A cell written to a sheet: its column, its row and its optional format.
 */
public abstract class ModelCell {

    private final int column;
    private final int row;
    private CellFormat format;

    protected ModelCell(int column, int row, CellFormat format) {
        this.column = column;
        this.row = row;
        this.format = format;
    }

    /** The row. */
    public int b() {
        return row;
    }

    /** The column. */
    public int c() {
        return column;
    }

    /** The format, or null. */
    public CellFormat g() {
        return format;
    }

    /** Sets the format. */
    public void setStyle(CellFormat format) {
        this.format = format;
    }
}
