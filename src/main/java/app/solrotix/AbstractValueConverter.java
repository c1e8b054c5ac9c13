/*
 * Base for converters that move one property value between a PropertyAccessor and XML: writeTo
 * adds a child on export, readFrom sets the value on import, and afterRead runs as a second pass.
 */
package app.solrotix;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public abstract class AbstractValueConverter {

    public abstract void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export);
    public abstract void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2);
    public abstract void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2);

    public String elementName(PropertyAccessor pa) {
        return "a" + pa.getName();
    }

    /**
     * Drops the first character of the tag, undoing the one-letter prefix that elementName adds; a
     * tag "aColor" gives "Color".
     */
    public static String localNameOf(XmlElement e) {
        String fulName = e.getTagName();
        return fulName.substring(1);
    }
}
