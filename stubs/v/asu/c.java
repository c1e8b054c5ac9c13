/*
 * Stand-in for a cell read back from a sheet of the spreadsheet library the product bundles
 * (package v.asu): its position, its text and the format it was written with.
 */
package v.asu;

import app.format.CellFormat;

public class c {

    private final int column;
    private final int row;
    private final String contents;
    private final CellFormat format;

    public c(int column, int row, String contents, CellFormat format) {
        this.column = column;
        this.row = row;
        this.contents = contents;
        this.format = format;
    }

    public int c() {
        return column;
    }

    public int b() {
        return row;
    }

    /** The text. */
    public String f() {
        return contents;
    }

    /** The format, or null. */
    public CellFormat g() {
        return format;
    }
}
