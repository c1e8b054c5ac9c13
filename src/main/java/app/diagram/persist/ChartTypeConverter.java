/*
 * Only reference resolution does any work here: it reads the first "achartTypeId" child, looks up
 * the model named by its "value" attribute and copies that model's id onto the chart, while
 * writeTo and readFrom leave the XML and figure untouched.
 */
package app.diagram.persist;

import app.diagram12.DiagramContext;
import app.diagram.ChartDiagramUI;
import app.diagram.Diagram2;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Restores the chart type of a chart diagram from the id of its model element.
 */
public class ChartTypeConverter extends ConverterBase {
    @Override
    public void writeTo(Diagram2 fig, XmlElement el, ExportContext ctx) {
        // nothing to do
    }

    @Override
    public void resolveRefs(XmlElement el, Diagram2 fig, DiagramContext p) {
        // The figure must be a ChartDiagramUI, or the cast throws ClassCastException.
        ChartDiagramUI chart = (ChartDiagramUI) fig;
        XmlElement infoEl = el.getChild("achartTypeId", 0);
        if (infoEl != null) {
            String modelId = infoEl.getAttribute("value", (String) null);
            if (modelId != null) {
                ModelElement3 chartType = p.findModel(modelId);
                // A missing child, missing attribute or id that finds no model each leave the
                // chart's current type id unchanged.
                if (chartType != null) {
                    chart.setChartTypeId(chartType.getId());
                }
            }
        }
    }

    @Override
    public void readFrom(XmlElement el, Diagram2 fig, DiagramContext ctx) {
        // nothing to do
    }
}
