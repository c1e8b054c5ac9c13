/*
 * Table builder that replaces the default header with decorative line rows around a single
 * header-text row.
 */
package app.docs.table;

import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import report.table.TableBuilder;

class TableHeaderPublisher extends TableBuilder {
    final DiagramPage owner;

    TableHeaderPublisher(DiagramPage diagramPage, String s, String s1) {
        super(s, s1);
        owner = diagramPage;
    }

    @Override
    protected void buildHeader(String columLabel, String s1, float f) {
        TableRow row = new TableRow();
        row.addCell(new TableCell("TableHeaderLine", 4));
        addRow(row);
        row = new TableRow();
        row.addCell(new TableCell("TableHeaderLine1", 4));
        addRow(row);
        row = new TableRow("TableHeader");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell tc = new TableCell(null, 3);
        tc.addAttribute(columLabel, "TableHeaderText");
        row.addCell(tc);
        addRow(row);
        row = new TableRow();
        row.addCell(new TableCell("TableHeaderLine2", 4));
        addRow(row);
    }
}
