/*
 * Stores a model-element reference as the id that the export context gives for it, and on import
 * finds the element through the diagram context's findModel; afterRead does nothing.
 */
package app.solrotix;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class ModelElementReferenceConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        if (pa.getModelElementValue() != null) {
            XmlElement p = parent.addChild(elementName(pa));
            p.setAttribute("value", export.getElementId(pa.getModelElementValue()));
        }
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        // No attribute, or an id with no matching element, leaves the property as it was; nothing
        // is cleared.
        String modelElementId = p.getAttribute("value", (String) null);
        if (modelElementId != null) {
            ModelElement3 target = context.findModel(modelElementId);
            if (target != null) {
                pa.setValue(target);
            }
        }
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) { }
}
