/*
 * Stores an object-valued attribute as the value attribute of a child only when it is non-null,
 * and reads it back with the current object as the fallback; restore does nothing.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class ObjectAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        if (attr.getObjectValue() != null) {
            XmlElement attrNode = classNode.addChild(elementKey(attr));
            attrNode.setAttribute("value", attr.getObjectValue());
        }
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // The overload of getAttribute is chosen by the static type of the fallback, and the node
        // passed must be the attribute's own child.
        attr.setValue(classNode.getAttribute("value", attr.getObjectValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
