/*
 * Adds one detailed block per EnumerationLiteral child, after a single paragraph and title row.
 * Each block is a named link equal to the literal id, an EnumerationLiteralTable, a footer and a
 * paragraph. These named links are the targets of EnumerationLiteralRowsTable's baseName#id links,
 * and an element without literals adds nothing.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.Paragraph2;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class EnumerationSection extends Section2 {
    
    public EnumerationSection() {
        super(48);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        ModelElement3[] enumerationLiteralArray = element.toChildrenArray("EnumerationLiteral");
        if (enumerationLiteralArray != null && enumerationLiteralArray.length > 0) {
            
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(
                    context.labels.literalsTitle));
            
            for (ModelElement3 enumerationLiteral : enumerationLiteralArray) {
                EnumerationLiteral elit = (EnumerationLiteral)enumerationLiteral;
                
                // The anchor is added before its table, so a link to it lands at the top of the
                // literal's block.
                container.addChild(HtmlLink.withName(elit.getId()));
                container.addChild(new EnumerationLiteralTable(this, elit, context));
                container.addChild(new TableFooter());
                
                container.addChild(new Paragraph2());
            }
        }
    }

}
