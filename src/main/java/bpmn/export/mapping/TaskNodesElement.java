/*
 * Section that lists a task's property items under the nodes heading. Each item gets one table
 * built from its model properties, followed by a footer and a spacing paragraph.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.Section2;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Task;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

class TaskNodesElement extends Section2 {
    public TaskNodesElement(TaskExporter paramTaskExporter) {
        super(42);
    }

    @Override
    public void render(Container2 paramContainer2, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        // Requires a Task; the cast throws ClassCastException for other elements.
        ModelElement3[] arrayOfModelElement2 = ((Task) paramModelElement).getProperties().getItems();
        // Null or empty items write nothing, not even the heading.
        if (arrayOfModelElement2 != null && arrayOfModelElement2.length > 0) {
            paramContainer2.addChild(new TitledRow(paramReportContext.labels.nodesTitle));
            for (ModelElement3 modelElement2 : arrayOfModelElement2) {
                TableBuilder tableBuilder = new TableBuilder(paramReportContext);
                ModelProperty[] arrayOfModelProperty = modelElement2.toModelPropertyArray();
                // An item with a null property array still gets an empty table, a footer and a
                // paragraph.
                if (arrayOfModelProperty != null)
                    for (ModelProperty modelProperty : arrayOfModelProperty)
                        tableBuilder.addModelProperty(modelElement2, modelProperty, paramReportContext);
                paramContainer2.addChild(tableBuilder);
                paramContainer2.addChild(new TableFooter());
                paramContainer2.addChild(new Paragraph2());
            }
        }
    }
}
