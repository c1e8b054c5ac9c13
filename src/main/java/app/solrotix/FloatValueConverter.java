/*
 * Writes a float property as a "value" attribute on a child element that is added for every value,
 * and reads it back, keeping the current float when the attribute is missing; afterRead does
 * nothing.
 */
package app.solrotix;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class FloatValueConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        XmlElement p = parent.addChild(elementName(pa));
        p.setAttribute("value", pa.getFloatValue());
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        pa.setValue(p.getAttribute("value", pa.getFloatValue()));
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) { }

}
