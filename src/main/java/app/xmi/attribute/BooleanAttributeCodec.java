/*
 * Stores a boolean attribute as the value attribute of a child named by elementKey and reads it
 * back with the current value as the fallback; restore does nothing.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class BooleanAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        XmlElement attrNode = classNode.addChild(elementKey(attr));
        attrNode.setAttribute("value", attr.getBooleanValue());
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // load reads value from the node it is given, not from a child, so the caller must pass
        // the attribute's own child node.
        attr.setValue(classNode.getAttribute("value", attr.getBooleanValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
