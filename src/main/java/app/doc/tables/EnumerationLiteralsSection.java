/*
 * Adds an enumeration's literal summary. When the element has EnumerationLiteral children, it
 * appends a paragraph, the title row, one EnumerationLiteralRowsTable covering all literals, a
 * footer and a closing paragraph. An element without literals adds nothing.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class EnumerationLiteralsSection extends Section2 {
    
    public EnumerationLiteralsSection() {
        super(49);
    }

    /**
     * Adds a formatted enumeration-literal table for an enumeration element.
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        ModelElement3[] enumerationLiteralArray = element.toChildrenArray("EnumerationLiteral");
        if (enumerationLiteralArray != null && enumerationLiteralArray.length > 0) {
            
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.enumLiteralsTitle));
            
            // This qualified name, fetched with true as the second argument, becomes the baseName
            // that is placed before "#id" in every literal's link.
            String baseName = context.getElementText().getQualifiedName(element, true);
            container.addChild(new EnumerationLiteralRowsTable(this, enumerationLiteralArray, baseName, context));
            container.addChild(new TableFooter());
            
            container.addChild(new Paragraph2());
        }
    }

}
