/*
 * Stores a string attribute that may be null: save writes a child only when the value is non-null,
 * and load reads value with the current string as the fallback; restore does nothing.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class NullableStringAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        if (attr.getNullableStringValue() != null) {
            XmlElement attrNode = classNode.addChild(elementKey(attr));
            attrNode.setAttribute("value", attr.getNullableStringValue());
        }
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // Because the fallback is the current value, a node without a value attribute leaves the
        // attribute as it was.
        attr.setValue(classNode.getAttribute("value", attr.getNullableStringValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
