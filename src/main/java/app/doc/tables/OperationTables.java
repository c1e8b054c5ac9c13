/*
 * Adds an element's operations section to a report container: a spacer paragraph, a titled row,
 * the OperationRows table, a footer and a trailing paragraph. Nothing is added when the element
 * has no Operation children.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import report.table.TableFooter;
import report.table.TitledRow;

public class OperationTables extends Section2 {

    public OperationTables() {
        super(24);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElement3[] children = element.toChildrenArray("Operation");
        // A null or empty child array leaves the container untouched, so no empty titled section
        // appears.
        if (children != null && children.length > 0) {
            Paragraph2 spaceAfterPara = new Paragraph2();
            container.addChild(spaceAfterPara);

            TitledRow section = new TitledRow(context.labels.operations);
            container.addChild(section);
            OperationRows rows = new OperationRows(this, element, children, context);
            container.addChild(rows);
            TableFooter footer = new TableFooter();
            container.addChild(footer);

            Paragraph2 spaceBeforePara = new Paragraph2();
            container.addChild(spaceBeforePara);
        }
    }
}
