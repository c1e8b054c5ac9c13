package app.format;

/**
 * The border on one side of a cell.
 */
public interface BorderInfo {

    /** The workbook's border style number (0 for none). */
    int getStyle();
}
