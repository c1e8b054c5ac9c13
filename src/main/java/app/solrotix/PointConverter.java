/*
 * Writes a java.awt.Point property as a "value" attribute when one is set and reads it back on
 * import; afterRead does nothing.
 */
package app.solrotix;

import java.awt.Point;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class PointConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        if (pa.getPointValue() != null) {
            XmlElement p = parent.addChild(elementName(pa));
            p.setAttribute("value", pa.getPointValue());
        }
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        // The fallback for a missing attribute is the current point, or null when there is none;
        // instanceof is false for null, so the null case needs no separate test.
        java.awt.Point defaultValue = null;
        if (pa.getPointValue() instanceof Point) {
            defaultValue = pa.getPointValue();
        }
        pa.setValue(p.getAttribute("value", defaultValue));
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) { }

}
