/*
 * Stores a string attribute as the value attribute of a child named by elementKey and reads it
 * back with the current string as the fallback; restore does nothing.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class StringAttributeCodec extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        XmlElement attrNode = classNode.addChild(elementKey(attr));
        // There is no null check before writing, unlike NullableStringAttributeCodec, so a child
        // is added for every attribute.
        attrNode.setAttribute("value", attr.getStringValue());
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        attr.setValue(classNode.getAttribute("value", attr.getStringValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
