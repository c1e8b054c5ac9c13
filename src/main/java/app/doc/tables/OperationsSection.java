/*
 * Adds the operations block of an element. When it has Operation children, a paragraph and title
 * row come first. Then each operation gets a named link equal to its id, an OperationTable, a
 * footer and a paragraph. An element with no operations adds nothing.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.Operation;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class OperationsSection extends Section2 {

    public OperationsSection() {
        super(23);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElement3[] operationArray = element.toChildrenArray("Operation");
        
        if (operationArray != null && operationArray.length > 0) {
            
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.operationsTitle));
            
            for (ModelElement3 operation : operationArray) {
                // Each child is cast to Operation, which OperationTable needs for getCodeDetail.
                Operation oper = (Operation)operation;
                container.addChild(HtmlLink.withName(oper.getId()));
                container.addChild(new OperationTable(this, oper, context));
                container.addChild(new TableFooter());
                
                container.addChild(new Paragraph2());
            }
        }
    }
}
