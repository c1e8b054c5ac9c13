package report.table;

import app.htmlelement.HtmlTable;

/**
 * A table of rows in a table cell (an element's links in and out), as wide as the cell.
 */
public class DataTable extends HtmlTable {

    /** The border the tables of links are drawn with: none. */
    public static final int DEFAULT_BORDER = 0;

    public DataTable(int border) {
        setBorder(border);
        setWidth("100%");
    }
}
