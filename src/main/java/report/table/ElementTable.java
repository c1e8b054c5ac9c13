/*
 * Builds a striped table of a narrow spacer cell and one content cell per row, filled from plain
 * text, a model element or a diagram element. The constructors optionally add two top border rows
 * and, when given a label, a header row with a bottom line; body rows are then appended in call
 * order.
 */
package report.table;

import app.welbeno.ElementText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class ElementTable extends ModelTableBuilder {
    /**
     * Counts body rows only, so the stripes start with TableRow1 on the first added row whatever
     * header rows exist.
     */
    private int rowIndex = 0;

    public ElementTable(String headerLabel) {
        this(headerLabel, false);
    }

    /**
     * When enabled, the top border rows span 2 columns, as does the bottom header line, which
     * is the actual width of the spacer-plus-content rows.
     */
    public ElementTable(String headerLabel, boolean autoGenerateHeaderRows) {
        if (autoGenerateHeaderRows) {
            TableRow topBorderRow1 = new TableRow();
            topBorderRow1.addCell(new TableCell("TableHeaderLine", 2));
            addRow(topBorderRow1);

            TableRow topBorderRow2 = new TableRow();
            topBorderRow2.addCell(new TableCell("TableHeaderLine1", 2));
            addRow(topBorderRow2);
        }

        TableRow headerRow = new TableRow("TableHeader");
        headerRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell headerCell = new TableCell();
        headerCell.addAttribute(headerLabel, "TableHeaderText");
        headerRow.addCell(headerCell);
        addRow(headerRow);

        TableRow bottomHeaderRow = new TableRow();
        bottomHeaderRow.addCell(new TableCell("TableHeaderLine2", 2));
        addRow(bottomHeaderRow);
    }

    /**
     * Without a label there is no header row or bottom line, only the optional border rows, so
     * body rows follow the borders directly.
     */
    public ElementTable(boolean autoGenerateHeaderRows) {
        if (autoGenerateHeaderRows) {
            TableRow topBorderRow1 = new TableRow();
            topBorderRow1.addCell(new TableCell("TableHeaderLine", 2));
            addRow(topBorderRow1);

            TableRow topBorderRow2 = new TableRow();
            topBorderRow2.addCell(new TableCell("TableHeaderLine1", 2));
            addRow(topBorderRow2);
        }
    }

    /**
     * Returns the content cell, built by the overridable createCell, so the caller can add to it.
     */
    public TableCell addTextRow(String text) {
        String rowStyle = rowIndex % 2 == 0 ? "TableRow1" : "TableRow2";
        String contentStyle = "";

        TableRow row = new TableRow(rowStyle);
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell cell = createCell(text);
        row.addCell(cell);
        addRow(row);
        rowIndex++;
        return cell;
    }

    @Override
    protected TableCell createCell(String text) {
        TableCell cell = new TableCell();
        cell.addAttribute(text, "TableContent");
        return cell;
    }

    /**
     * Renders the element through the inherited renderElement, then stripes and appends the row
     * the same way addTextRow does.
     */
    public void addModelRow(ModelElement3 element, ReportContext context) {
        String rowStyle = rowIndex % 2 == 0 ? "TableRow1" : "TableRow2";
        String contentStyle = "";

        TableRow row = new TableRow(rowStyle);
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        row.addCell(renderElement(element, context));
        addRow(row);
        rowIndex++;
    }

    /**
     * Resolves the model element behind the diagram element first, then shows it as addModelRow
     * does.
     */
    public void addEntryRow(DiagramElement entry, ReportContext context) {
        addModelRow(ElementText.resolveModelElement(entry), context);
    }
}
