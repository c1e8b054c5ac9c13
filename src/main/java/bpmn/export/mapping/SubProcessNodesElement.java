/*
 * Section that lists an activity's property items under the nodes heading. Each item becomes its
 * own table, followed by a footer and a spacing paragraph. The logic matches TaskNodesElement
 * except that it casts to Activity instead of Task.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.Section2;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.Activity;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

class SubProcessNodesElement extends Section2 {
    public SubProcessNodesElement(SubProcessExporter paramSubProcessExporter) {
        super(41);
    }

    @Override
    public void render(Container2 paramContainer2, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        // The element must be an Activity; any other type throws ClassCastException.
        ModelElement3[] arrayOfModelElement2 = ((Activity) paramModelElement).getProperties().getItems();
        // Null items count as zero, so no heading is written for an activity without items.
        int i = (arrayOfModelElement2 == null) ? 0 : arrayOfModelElement2.length;
        if (i > 0) {
            paramContainer2.addChild(new TitledRow(paramReportContext.labels.nodesTitle));
            for (int j = 0; j < i; j++) {
                ModelElement3 modelElement2 = arrayOfModelElement2[j];
                // A new builder per item; with three items the container gets the heading plus
                // three table, footer and paragraph triples.
                TableBuilder tableBuilder = new TableBuilder(paramReportContext);
                ModelProperty[] arrayOfModelProperty = modelElement2.toModelPropertyArray();
                int k = (arrayOfModelProperty == null) ? 0 : arrayOfModelProperty.length;
                for (int b = 0; b < k; b++)
                    tableBuilder.addModelProperty(modelElement2, arrayOfModelProperty[b], paramReportContext);
                paramContainer2.addChild(tableBuilder);
                paramContainer2.addChild(new TableFooter());
                paramContainer2.addChild(new Paragraph2());
            }
        }
    }
}
