/*
 * Compact table of an enumeration's literals, filled in the constructor with one row per literal.
 * Each row holds a 10px spacer, a link cell with the literal's escaped display name pointing to
 * baseName#literalId, a 20px spacer and a value cell taken from the literal's value specification.
 * The fragment is the literal id, the same id EnumerationSection uses to name its per-literal
 * links.
 */
package app.doc.tables;

import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.welbeno.ElementText;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ValueSpecification;
import app.report.export.ReportContext;
import report.table.TableBuilder;

class EnumerationLiteralRowsTable extends TableBuilder {
    final EnumerationLiteralsSection owner;
    
    public EnumerationLiteralRowsTable(EnumerationLiteralsSection owner, ModelElement3[] children, String baseName, 
            ReportContext context) 
    {
        super(context.labels.tableStyle, context.labels.altRowStyle);
        this.owner = owner;
        
        for (ModelElement3 enumerationLiteral : children) {
            // Every child is cast to EnumerationLiteral, so callers must pass only literals;
            // EnumerationLiteralsSection gathers them with toChildrenArray("EnumerationLiteral").
            EnumerationLiteral elit = (EnumerationLiteral)enumerationLiteral;
            // Get value specification of the enumeration literal
            ValueSpecification es = elit.getSpecification();
            
            String name = ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)elit));
            // For example, baseName "Pkg.Color" and literal id "L1" give the anchor
            // "Pkg.Color#L1".
            String anchor = baseName + "#" + elit.getId();
            
            addRow(name, anchor, es, context);
        }
    }
    
    private void addRow(String name, String anchor, ValueSpecification es, ReportContext context)
    {
        // rowCount is read here and incremented only at the end of addRow, so the first row gets
        // TableRow1 and the second gets TableRow2.
        TableRow row = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");

        TableCell tcSpaceHolder = new TableCell("TableCellSpaceHolder10Px");
        row.addCell(tcSpaceHolder);

        TableCell tcTitle = createLinkCell(name, anchor, context);
        row.addCell(tcTitle);

        TableCell tcSpaceHolder2 = new TableCell("TableCellSpaceHolder20Px");
        row.addCell(tcSpaceHolder2);
        
        // The value cell uses the specification's referenced element as an element cell if there
        // is one, else its text escaped for HTML, else an empty cell. A missing specification also
        // gives an empty cell, so every row keeps four cells.
        TableCell tcValue = null;
        if (es != null) {
            ModelElement3 subelement = es.getElement();
            String text = es.getText();
            if (subelement != null) {
                tcValue = createElementCell(subelement, context);
            } else if (text != null) {
                tcValue = createTextCell(ElementText.escapeHtml(text));
            } else {
                tcValue = createTextCell("");
            }
        } else {
            tcValue = createTextCell("");
        }
        row.addCell(tcValue);

        addTableRow(row);
        ++rowCount;
    }
}
