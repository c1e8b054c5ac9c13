/*
 * Builds the same label/value table as TableBuilder but with a lighter header. The overridden
 * buildHeader writes only a SubtableHeader caption row and one closing rule row, not the parent's
 * two top rule rows. Each constructor just forwards to TableBuilder, whose constructor calls this
 * override and then records the header row count.
 */
package report.table;

import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;

public class SubtableBuilder extends TableBuilder {

    public SubtableBuilder(ReportContext ctx) {
        super(ctx);
    }

    public SubtableBuilder(ReportContext ctx, Object[] args) {
        super(ctx, args);
    }

    public SubtableBuilder(String headerLeft, String headerRight) {
        super(headerLeft, headerRight);
    }

    public SubtableBuilder(String headerLeft, String headerRight, float proportions) {
        super(headerLeft, headerRight, proportions);
    }

    @Override
    protected void buildHeader(String headerLeft, String headerRight, float proportions) {
        // Runs from the superclass constructor, so it may rely only on its parameters.
        TableRow secondRow = new TableRow("SubtableHeader");
        secondRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell firstCell = new TableCell().withWidth(percent(proportions));
        firstCell.addAttribute(headerLeft, "TableHeaderText");
        secondRow.addCell(firstCell);
        secondRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
        TableCell secondCell = new TableCell();
        secondCell.addAttribute(headerRight, "TableHeaderText");
        secondRow.addCell(secondCell);
        addRow(secondRow);

        TableRow firstRow = new TableRow();
        // A span of 4 covers the spacer, label, spacer and value cells of the caption row above.
        firstRow.addCell(new TableCell("TableHeaderLine2", 4));
        addRow(firstRow);
    }
}
