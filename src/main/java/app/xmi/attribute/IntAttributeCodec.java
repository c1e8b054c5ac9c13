/*
 * Stores an int attribute as the value attribute of a child named by elementKey and reads it back
 * with the current int as the fallback; restore does nothing.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class IntAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        XmlElement attrNode = classNode.addChild(elementKey(attr));
        attrNode.setAttribute("value", attr.getIntValue());
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // The int overload of getAttribute is chosen by the type of the fallback, and the node
        // passed must be the attribute's own child.
        attr.setValue(classNode.getAttribute("value", attr.getIntValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
