/*
 * Builds the operations table of an element: one row per Operation child with its signature, its
 * target, a name linked to the operation's anchor and its documentation. The constructor computes
 * the element's page path once and appends each operation's id as the anchor.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.Operation;
import report.table.ColumnSpec;
import report.table.VariableColumnTable;

class OperationRows extends VariableColumnTable {

    final OperationTables outer;
    public OperationRows(OperationTables outer, ModelElement3 modelElement, ModelElement3[] children, ReportContext context) {
        super(
            new ColumnSpec(context.labels.signature, 10),
            new ColumnSpec(context.labels.target, 15),
            new ColumnSpec(context.labels.name, 25),
            new ColumnSpec(context.labels.description, -1)
        );

        this.outer = outer;

        // Anchors are built as this path plus '#' plus the operation id, e.g.
        // "pkg/Class.html#op7".
        String path = context.getLinker().pathOf(modelElement, true);

        for (ModelElement3 operElem : children) {
            // Every child must be an Operation; the caller asks for children of type Operation.
            Operation operation = (Operation) operElem;
            String ofs = path + "#" + operation.getId();
            writeOperationRow(operation, ofs, context);
        }
    }

    private void writeOperationRow(Operation operation, String ofs, ReportContext context) {
        TableRow tableRow = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");

        TableCell cell0 = new TableCell("TableCellSpaceHolder10Px");
        tableRow.addCell(cell0);

        // Signature and name are HTML-escaped before going into cells, while the documentation is
        // passed through as formatted HTML.
        String sig = operation.getSignature().toString();
        TableCell cell2 = textCell(ElementText.escapeHtml(sig));
        tableRow.addCell(cell2);

        TableCell cell3b = new TableCell("TableCellSpaceHolder20Px");
        tableRow.addCell(cell3b);

        // The target cell prefers a linked target element, then escaped target text, then an empty
        // cell, so each row keeps the same number of cells.
        TableCell cell4;
        ModelElement3 mref = operation.getTargetElement();
        String targetText = operation.getTargetText();
        if (mref != null) cell4 = super.renderCompact(mref, context);
        else if (targetText != null) {
            String escText = ElementText.escapeHtml(targetText);
            cell4 = super.textCell(escText);
        } else cell4 = super.textCell("");
        tableRow.addCell(cell4);

        TableCell cell5b = new TableCell("TableCellSpaceHolder20Px");
        tableRow.addCell(cell5b);

        String name = ElementText.getElementDisplayName((ModelElement4) operation);
        String escName = ElementText.escapeHtml(name);
        TableCell cell6 = linkCell(escName, ofs, context);
        tableRow.addCell(cell6);

        String docu = ElementText.formatDocumentationHtml(context, operation, false);
        TableCell cell5c = new TableCell("TableCellSpaceHolder20Px");
        tableRow.addCell(cell5c);

        TableCell cell5 = textCell(docu);
        tableRow.addCell(cell5);

        addRow(tableRow);
        // rowIndex drives the alternating row style, so it must advance after every row.
        rowIndex++;
    }
}
