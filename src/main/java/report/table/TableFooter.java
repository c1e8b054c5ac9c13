/*
 * Closes a report table with a full-width, borderless, unpadded table of two single-cell rows: a
 * thin spacer row, then a footer row, both styled by class name.
 */
package report.table;

import app.htmlelement.HtmlTable;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

public class TableFooter extends HtmlTable {
    public TableFooter() {
        setWidth("100%")
            .setBorder(0)
            .setCellPadding(0)
            .setCellSpacing(0);

        TableRow spaceRow = new TableRow();
        spaceRow.addCell(new TableCell("TableCellSpaceHolder1PxTall"));
        addRow(spaceRow);

        TableRow footerRow = new TableRow();
        footerRow.addCell(new TableCell("TableFooter"));
        addRow(footerRow);
    }
}
