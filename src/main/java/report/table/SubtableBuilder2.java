/*
 * Builds a nested two-column table with a SubtableHeader label row and a bottom line, then striped
 * rows of a spacer plus one text or model-element cell. Unlike ElementTable it has no top border
 * rows, and addTextRow returns nothing.
 */
package report.table;

import app.welbeno.ElementText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class SubtableBuilder2 extends ModelTableBuilder {
    /**
     * Counts body rows only, so the stripes begin with TableRow1 after the header.
     */
    private int rowIndex = 0;

    public SubtableBuilder2(String headerLabel) {
        TableRow headerRow = new TableRow("SubtableHeader");
        headerRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell headerCell = new TableCell();
        headerCell.addAttribute(headerLabel, "TableHeaderText");
        headerRow.addCell(headerCell);
        addRow(headerRow);

        TableRow bottomHeaderRow = new TableRow();
        // Spans 2 to cover the spacer and content columns.
        bottomHeaderRow.addCell(new TableCell("TableHeaderLine2", 2));
        addRow(bottomHeaderRow);
    }

    public void addTextRow(String text) {
        String rowStyle = rowIndex % 2 == 0 ? "TableRow1" : "TableRow2";
        String contentStyle = "";

        TableRow row = new TableRow(rowStyle);
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell cell = new TableCell();
        cell.addAttribute(text, "TableContent");
        row.addCell(cell);
        addRow(row);
        rowIndex++;
    }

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
     * Resolves the diagram element to its model element, then adds it as addModelRow does.
     */
    public void addEntryRow(DiagramElement entry, ReportContext context) {
        addModelRow(ElementText.resolveModelElement(entry), context);
    }
}
