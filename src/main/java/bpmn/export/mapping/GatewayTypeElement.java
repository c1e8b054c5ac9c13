/*
 * Section that renders an element's gatewayType composite property as a titled table. It uses
 * GatewayTableWriter, so default-gate and gate properties appear as nested subtables.
 * GatewayTypeExporter creates it and passes itself in, and the section keeps that exporter to hand
 * to each table writer.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.doc.tables.Section2;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.TableFooter;
import report.table.TitledRow;
import app.welbeno.ElementText;

class GatewayTypeElement extends Section2 {
    /**
     * Passed on to every GatewayTableWriter this section creates.
     */
    final GatewayTypeExporter exporter;

    public GatewayTypeElement(GatewayTypeExporter paramGatewayTypeExporter) {
        super(38);
        exporter = paramGatewayTypeExporter;
    }

    @Override
    public void render(Container2 paramContainer2, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        // When the element has no gatewayType composite, the section writes nothing, not even the
        // spacing paragraphs.
        ModelElement3 modelElement = paramModelElement.getModelPropertyAsCompositeMetaModelElement("gatewayType");
        if (modelElement != null) {
            paramContainer2.addChild(new Paragraph2());
            // The heading is the localized label for gatewayType, further run through the language
            // manager's translation.
            paramContainer2.addChild(new TitledRow(LanguageManager.getInstance().translate(ElementText.localizeLabel("gatewayType"))));
            GatewayTableWriter tableBuilder = new GatewayTableWriter(exporter, paramReportContext);
            ModelProperty[] arrayOfModelProperty = modelElement.toModelPropertyArray();
            int i = (arrayOfModelProperty == null) ? 0 : arrayOfModelProperty.length;
            // Every property of the gateway type goes through the writer's override, which picks
            // out defaultGate and gates.
            for (int b = 0; b < i; b++)
                tableBuilder.addModelProperty(modelElement, arrayOfModelProperty[b], paramReportContext);
            paramContainer2.addChild(tableBuilder);
            paramContainer2.addChild(new TableFooter());
            paramContainer2.addChild(new Paragraph2());
        }
    }
}
