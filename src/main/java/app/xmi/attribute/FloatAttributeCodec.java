package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Stores a float attribute with setFloatAttribute on a child named by elementKey and reads it back
 * with the current float as the fallback; restore does nothing.
 */
public class FloatAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        XmlElement attrNode = classNode.addChild(elementKey(attr));
        attrNode.setFloatAttribute("value", attr.getFloatValue());
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // Reading uses getFloatAttribute on the given node, which must be the attribute's own
        // child, to match how save wrote it.
        attr.setValue(classNode.getFloatAttribute("value", attr.getFloatValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
