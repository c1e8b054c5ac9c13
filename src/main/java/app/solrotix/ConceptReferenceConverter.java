/*
 * Stores a diagram reference as the id that the export context gives for it, and on import looks
 * the stored string up with the diagram context's findTypeByName; afterRead does nothing.
 */
package app.solrotix;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class ConceptReferenceConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        if (pa.getDiagramReferenceValue() != null) {
            XmlElement p = parent.addChild(elementName(pa));
            p.setAttribute("value", export.getDiagramIdOf(pa.getDiagramReferenceValue()));
        }
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        // A missing attribute, or an id that finds no diagram, leaves the property as it was
        // rather than clearing it.
        String diagramId = p.getAttribute("value", (String) null);
        if (diagramId != null) {
            Diagram2 target = context.findTypeByName(diagramId);
            if (target != null) {
                pa.setValue(target);
            }
        }
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) { }
}
