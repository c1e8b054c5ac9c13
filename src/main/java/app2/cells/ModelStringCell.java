package app2.cells;

import app2.cellapi.ModelCell;

import app.format.CellFormat;

/**
 * A text cell.
 */
public class ModelStringCell extends ModelCell {

    private final String text;

    public ModelStringCell(int column, int row, String text) {
        this(column, row, text, null);
    }

    public ModelStringCell(int column, int row, String text, CellFormat format) {
        super(column, row, format);
        this.text = text;
    }

    /** The text. */
    public String dc_() {
        return text;
    }
}
