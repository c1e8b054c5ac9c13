/*
 * Section that renders each property item of an identified element as its own table under a single
 * properties heading. Each item gets a table, a footer and a spacing paragraph. GatewayExporter
 * places it in its section list; the exporter passed to the constructor is not kept.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.Section2;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.IdentifiedElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

public class ElementPropertiesExporter extends Section2 {
    public ElementPropertiesExporter(GatewayExporter paramGatewayExporter) {
        super(37);
    }

    @Override
    public void render(Container2 paramContainer2, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        // Requires an IdentifiedElement; the cast throws ClassCastException for any other element.
        ModelElement3[] arrayOfModelElement2 = ((IdentifiedElement) paramModelElement).getProperties().getItems();
        // A null item array counts as empty, so the heading is written only when at least one item
        // exists.
        int i = (arrayOfModelElement2 == null) ? 0 : arrayOfModelElement2.length;
        if (i > 0) {
            paramContainer2.addChild(new TitledRow(paramReportContext.labels.propertiesTitle));
            for (int j = 0; j < i; j++) {
                ModelElement3 modelElement2 = arrayOfModelElement2[j];
                // A fresh builder per item keeps each item's rows in a separate table; two items
                // give two tables, each followed by a footer and a paragraph.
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
