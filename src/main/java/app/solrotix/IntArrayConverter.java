/*
 * Stores an int array as one "value" child per entry, each child holding its number in a "value"
 * attribute, under an element named from the property, and rebuilds the array in child order on
 * import; afterRead does nothing.
 */
package app.solrotix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class IntArrayConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        if (pa.getIntArrayValue() != null) {
            XmlElement p = parent.addChild(elementName(pa));
            int[] values = pa.getIntArrayValue();
            // values is already known to be non-null here, so num is the array length; an empty
            // array still writes an empty parent element.
            int num = (values == null ? 0 : values.length);
            for (int i = 0; i < num; i++) {
                XmlElement child = p.addChild("value");
                child.setIntAttribute("value", values[i]);
            }
        }
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        Iterator<XmlElement> iter = p.getChildren("value");
        // A null iterator leaves the property unchanged, while zero children set an empty array.
        if (iter != null) {
            Collection tmp = new ArrayList();
            while (iter.hasNext()) {
                XmlElement childElem = iter.next();
                // A child without the attribute becomes 0, so positions are kept; children 3,
                // (none), 7 give [3, 0, 7].
                int v = childElem.getIntAttribute("value", 0);
                tmp.add(new Integer(v));
            }
            Integer[] is = new Integer[tmp.size()];
            tmp.toArray(is);
            int[] values = new int[is.length];
            for (int i = 0; i < is.length; i++) {
                values[i] = is[i].intValue();
            }
            pa.setValue(values);
        }
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) { }
}
