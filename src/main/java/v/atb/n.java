package v.atb;

import app.format.CellFormat;

/**
 * A text cell.
 */
public class n extends u {

    private final String text;

    public n(int column, int row, String text) {
        this(column, row, text, null);
    }

    public n(int column, int row, String text, CellFormat format) {
        super(column, row, format);
        this.text = text;
    }

    /** The text. */
    public String dc_() {
        return text;
    }
}
