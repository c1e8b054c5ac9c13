/*
 * Stores a reference to a model element as the id the ExportContext assigns it, and loads it by
 * looking that id up through the DiagramContext. save writes nothing for a null reference, and
 * load keeps the current value when the value attribute is missing or the id matches no element.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class ElementRefAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        if (attr.getElementValue() != null) {
            XmlElement attrNode = classNode.addChild(elementKey(attr));

            // The export id is written in place of the element, so load can only turn it back into
            // an element through findModelElement.
            String key = exportContext.getElementId(attr.getElementValue());
            attrNode.setAttribute("value", key);
        }
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        // The value is read straight from the given node, which must be the attribute's own child.
        String v = classNode.getAttribute("value", (String) null);
        if (v != null) {
            ModelElement3 el = diagramContext.findModelElement(v);
            if (el != null) {
                attr.setValue(el);
            }
        }
    }

    /**
     * Empty: load already resolves the reference.
     */
    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
