/*
 * Stores a java.awt.Point attribute as the value attribute of a child, only when it is non-null,
 * and reads it back; restore does nothing.
 */
package app.xmi.attribute;

import java.awt.Point;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class PointAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        if (attr.getPointValue() != null) {
            XmlElement attrNode = classNode.addChild(elementKey(attr));
            attrNode.setAttribute("value", attr.getPointValue());
        }
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        Point v = null;
        // instanceof is false for null, so v stays null and getAttribute gets null as its
        // fallback; otherwise the current point is the fallback.
        if (attr.getPointValue() instanceof Point) {
            v = attr.getPointValue();
        }
        // The Point-typed fallback selects the getAttribute overload that reads a point.
        attr.setValue(classNode.getAttribute("value", v));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
    }
}
