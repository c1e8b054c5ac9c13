/*
 * Stores a string array as one "value" child per entry under an element named from the property,
 * passing entries through TextValueConverter.resolveByName on export. readFrom rebuilds the array
 * as stored. For properties whose names mark them as ids or addresses, afterRead reads the
 * children again and maps each entry to an element id through the diagram context. Both read paths
 * turn empty strings into null for rowStereotypes and columnStereotypes on matrix or chart owners.
 */
package app.solrotix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;
import app.diagram.ChartDiagramUI;
import app.diagram.Diagram2;
import app.model.DiagramMatrixModel;
import app.model.PropertyAccessor;

public class StringArrayConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        if (pa.getStringArrayValue() != null) {
            XmlElement p = parent.addChild(elementName(pa));
            String[] values = pa.getStringArrayValue();
            for (String value : values) {
                // Null entries are written as a child with no value attribute, so indexes are
                // kept on reload.
                if (value == null) {
                    p.addChild("value");
                } else {
                    // Entries of properties ending in Id or Ids are mapped to export ids, Address
                    // or Addresses entries are treated as paths, and all other names pass through
                    // unchanged.
                    String v = TextValueConverter.resolveByName(pa.getName(), value, export);
                    XmlElement child = p.addChild("value");
                    child.setAttribute("value", v);
                }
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
                // A child without the attribute, as written for a null entry, reads back as null,
                // so ["a", null] round-trips.
                String v = childElem.getAttribute("value", (String) null);
                tmp.add(v);
            }
            String[] values = new String[tmp.size()];
            tmp.toArray(values);
            // Empty strings become null only for these two property names on a DiagramMatrixModel
            // or ChartDiagramUI owner; for example, ["", "x"] becomes [null, "x"].
            if (((pa.getOwner() instanceof DiagramMatrixModel) && (pa.getName().equals("rowStereotypes") || pa.getName().equals("columnStereotypes"))) ||
                ((pa.getOwner() instanceof ChartDiagramUI) && (pa.getName().equals("rowStereotypes") || pa.getName().equals("columnStereotypes")))) {
                if (values != null) {
                    for (int i = 0, len = values.length; i < len; i++) {
                        if (values[i] != null && values[i].length() == 0) {
                            values[i] = null;
                        }
                    }
                }
            }
            pa.setValue(values);
        }
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        // values of ...Id and ...Address properties are resolved to element ids

        String pName = pa.getName();
        // Non-id properties keep the array that readFrom set; id properties are rebuilt from the
        // raw XML, replacing readFrom's result.
        if (TextValueConverter.isIdProperty(pName)) {
            Iterator<XmlElement> iter = p.getChildren("value");
            if (iter != null) {
                Collection tmp = new ArrayList();
                while (iter.hasNext()) {
                    XmlElement childElem = iter.next();
                    String v = childElem.getAttribute("value", (String) null);
                    // A null entry stays null, and a name the context cannot find is kept as
                    // written.
                    v = TextValueConverter.resolveModelByName(pName, v, context);
                    tmp.add(v);
                }
                String[] values = new String[tmp.size()];
                tmp.toArray(values);
                // The empty-to-null rule from readFrom is applied again because this array is
                // built afresh from the XML.
                if (((pa.getOwner() instanceof DiagramMatrixModel) && (pa.getName().equals("rowStereotypes") || pa.getName().equals("columnStereotypes"))) ||
                        ((pa.getOwner() instanceof ChartDiagramUI) && (pa.getName().equals("rowStereotypes") || pa.getName().equals("columnStereotypes")))) {
                    if (values != null) {
                        for (int i = 0, len = values.length; i < len; i++) {
                            if (values[i] != null && values[i].length() == 0) {
                                values[i] = null;
                            }
                        }
                    }
                }
                pa.setValue(values);
            }
        }
    }

}
