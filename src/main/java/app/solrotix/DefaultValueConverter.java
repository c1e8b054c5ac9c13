/*
 * Catch-all converter: writes the property's generic value as a "value" attribute on a child that
 * is added unconditionally, and reads it back with the current value as the fallback; afterRead
 * does nothing.
 */
package app.solrotix;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DefaultValueConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        XmlElement p = parent.addChild(elementName(pa));
        p.setAttribute("value", pa.getValue());
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        pa.setValue(p.getAttribute("value", pa.getValue()));
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) { }

}
