/*
 * Stores an optional attribute's value only when it is non-null, and reads it back with the
 * current value as the fallback; restore does nothing.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class OptionalAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        if (attr.getOptionalValue() != null) {
            XmlElement attrNode = classNode.addChild(elementKey(attr));
            attrNode.setAttribute("value", attr.getOptionalValue());
        }
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // A node without a value attribute leaves the current value unchanged, because that value
        // is the fallback.
        attr.setValue(classNode.getAttribute("value", attr.getOptionalValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
