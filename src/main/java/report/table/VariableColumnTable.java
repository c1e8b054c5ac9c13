/*
 * Builds a striped table with one first column plus any number of further columns, each after a
 * 20px spacer. The constructor derives the column count from the extra specs and writes border
 * rows, a header row and a bottom line spanning every cell; addRow then appends one text row per
 * call.
 */
package report.table;

import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

public class VariableColumnTable extends ModelTableBuilder {
    /**
     * Counts only the columns after the first, so each row has (1 + columnCount) * 2 cells; three
     * headers give columnCount 2 and 6 cells.
     */
    private final int columnCount;
    protected int rowIndex = 0;

    public VariableColumnTable(String first, String... rest) {
        // The string form fixes the first column at 25% and leaves the others unsized.
        this(new ColumnSpec(first, 25), toColumnSpecs(rest));
    }

    public VariableColumnTable(ColumnSpec first, ColumnSpec... rest) {
        this.columnCount = rest.length;

        TableRow topBorderRow1 = new TableRow();
        topBorderRow1.addCell(new TableCell("TableHeaderLine", (1 + columnCount) * 2));
        addRow(topBorderRow1);

        TableRow topBorderRow2 = new TableRow();
        topBorderRow2.addCell(new TableCell("TableHeaderLine1", (1 + columnCount) * 2));
        addRow(topBorderRow2);

        TableRow headerRow = new TableRow("TableHeader");
        headerRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell firstHeaderCell = new TableCell();
        if (first.width > -1) {
            firstHeaderCell.withWidth(first.width + "%");
        }
        firstHeaderCell.addChild(new HtmlText(first.label, "TableHeaderText"));
        headerRow.addCell(firstHeaderCell);

        for (ColumnSpec column : rest) {
            headerRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
            TableCell headerCell = new TableCell();
            headerCell.addChild(new HtmlText(column.label, "TableHeaderText"));
            if (column.width > -1) {
                headerCell.withWidth(column.width + "%");
            }
            headerRow.addCell(headerCell);
        }

        addRow(headerRow);

        TableRow bottomHeaderRow = new TableRow();
        bottomHeaderRow.addCell(new TableCell("TableHeaderLine2", (1 + columnCount) * 2));
        addRow(bottomHeaderRow);
    }

    /**
     * Reads exactly columnCount entries from rest, so callers must pass at least that many values,
     * and any extras are ignored. Row stripes follow rowIndex as in the other tables.
     */
    public void addRow(String first, String... rest) {
        TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        row.addCell(textRow(first));

        for (int i = 0; i < columnCount; i++) {
            row.addCell(new TableCell("TableCellSpaceHolder20Px"));
            row.addCell(textRow(rest[i]));
        }

        addRow(row);
        rowIndex++;
    }

    private static ColumnSpec[] toColumnSpecs(String... labels) {
        ColumnSpec[] columns = new ColumnSpec[labels.length];
        for (int i = 0; i < labels.length; i++) {
            columns[i] = new ColumnSpec(labels[i], -1);
        }
        return columns;
    }
}
