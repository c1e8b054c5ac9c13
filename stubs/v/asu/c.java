/*
 * Stand-in for a cell read back from a sheet of the spreadsheet library the product bundles
 * (package v.asu): its position, its text, its type and the format it was written with.
 */
package v.asu;

import app.format.CellFormat;

public class c {

    private final int column;
    private final int row;
    private final String contents;
    private final g type;
    private final CellFormat format;

    public c(int column, int row, String contents, CellFormat format) {
        this(column, row, contents, g.b, format);
    }

    public c(int column, int row, String contents, g type, CellFormat format) {
        this.column = column;
        this.row = row;
        this.contents = contents;
        this.type = type;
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

    /** The type of the value. */
    public g d() {
        return type;
    }

    /** The format, or null. */
    public v.asz.e g() {
        return format == null ? null : new v.asz.e(format);
    }
}
