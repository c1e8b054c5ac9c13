/*
 * Stores a string-array attribute as one value child per entry under the attribute's child,
 * passing each entry through TextValueConverter.resolveByName first. load rebuilds the array from
 * those children's stored strings. For names that isIdProperty accepts, restore rebuilds it again,
 * replacing each stored key with the result of resolveModelByName. restore therefore replaces
 * whatever load set for such names.
 */
package app.xmi.attribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.solrotix.TextValueConverter;
import app.xml.XmlElement;

public class StringArrayAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        // A null array writes nothing. An empty array still writes the attribute's child with no
        // value children, which load reads back as an empty array.
        if (attr.getStringArrayValue() != null) {
            XmlElement attrNode = classNode.addChild(elementKey(attr));

            String[] v = attr.getStringArrayValue();
            int length = (v == null) ? 0 : v.length;

            for (int i = 0; i < length; i++) {
                String id = v[i];
                // Each entry is converted under the attribute's name, so the same id can be
                // written differently for attributes with different names.
                String key = TextValueConverter.resolveByName(attr.getName(), id, exportContext);
                XmlElement valNode = attrNode.addChild("value");
                valNode.setAttribute("value", key);
            }
        }
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // Unlike the single-value codecs, load reads nested value children rather than an
        // attribute of the node itself. An empty iteration sets an empty array instead of keeping
        // the current value.
        Iterator<XmlElement> iterator = classNode.children("value");
        if (iterator != null) {
            Collection<String> ids = (Collection) new ArrayList<String>();
            while (iterator.hasNext()) {
                XmlElement valNode = iterator.next();

                String key = valNode.getAttribute("value", (String) null);
                // Children without a value attribute are dropped, so positions can shift: stored
                // a, a child without a value, then c loads as the two-element array a, c.
                if (key != null) {
                    ids.add(key);
                }
            }
            String[] v = new String[ids.size()];
            ids.toArray(v);
            attr.setValue(v);
        }
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        String property = attr.getName();
        // Names that isIdProperty rejects are left with the array load produced.
        if (TextValueConverter.isIdProperty(property)) {
            Iterator<XmlElement> iterator = classNode.children("value");
            if (iterator != null) {
                Collection<Object> ids = new ArrayList<Object>();
                while (iterator.hasNext()) {
                    XmlElement valNode = iterator.next();

                    String key = valNode.getAttribute("value", (String) null);
                    if (key != null) {
                        Object el = TextValueConverter.resolveModelByName(property, key, diagramContext);
                        // A null result from resolveModelByName is kept as a null entry, so the
                        // array keeps one slot for each key that was present.
                        ids.add(el);
                    }
                }
                String[] v = new String[ids.size()];
                // The collected resolved objects are copied into a String array of the same
                // length, which then replaces the attribute's value.
                ids.toArray(v);
                attr.setValue(v);
            }
        }
    }
}
