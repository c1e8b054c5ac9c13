/*
 * Table of the diagrams an element appears in, with one row per ElementEntry, built entirely in
 * the constructor. Each row has a 10px spacer cell followed by a diagram cell, and the owning
 * project's label is appended to that diagram cell. Rows alternate between the TableRow1 and
 * TableRow2 styles.
 */
package app.doc.tables;

import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.project.Project2;
import app.report.export.ReportContext;
import report.menu.ElementEntry;
import report.menu.ReportHelper;
import report.table.ElementTable;
import app.util.Logger;
import app.diagram.Diagram2;

class AppearsInTable extends ElementTable {

    public AppearsInTable(ElementEntry[] elementArray, ReportContext context) {
        super(context.labels.appearsInTitle, true);
        // A null array adds no rows.
        if (elementArray != null) {
            int length = elementArray.length;
            for (int i = 0; i < length; i++) {
                String rowStyle = "";

                // Even indexes get TableRow1 and odd ones TableRow2, so row 0 is TableRow1, row 1
                // is TableRow2 and row 2 is TableRow1 again.
                if ((i % 2) == 0) {
                    rowStyle = "TableRow1";
                } else {
                    rowStyle = "TableRow2";
                }

                ElementEntry elementEntry = elementArray[i];

                Project2 owner = elementEntry.owner;
                Diagram2 diagram = elementEntry.element;
                TableRow row = new TableRow(rowStyle);
                TableCell cSpaceHolder = new TableCell("TableCellSpaceHolder10Px");
                row.addCell(cSpaceHolder);
                TableCell cValue = createDiagramCell(diagram, context);
                // If appending the project label fails, the exception is logged and the row is
                // still added with whatever the cell already holds.
                try {
                    ReportHelper.appendLabel(owner, context.getProject(), cValue, "TableContent");
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
                row.addCell(cValue);
                addTableRow(row);
            }
        }
    }

}
