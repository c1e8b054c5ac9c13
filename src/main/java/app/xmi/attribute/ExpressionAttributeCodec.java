/*
 * Handles expression-valued attributes. save converts the expression with
 * TextValueConverter.resolveByName under the attribute's name before writing it, and load takes
 * the stored string back unchanged. For properties that isIdProperty accepts, restore converts the
 * stored string with resolveModelByName and sets the result, replacing what load set. Other
 * properties keep the value load set.
 */
package app.xmi.attribute;

import app.model.ElementAccessor;
import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.solrotix.TextValueConverter;
import app.xml.XmlElement;

public class ExpressionAttributeCodec
        extends AttributeCodec {
    @Override
    public void save(ElementAccessor attr, XmlElement classNode, ExportContext exportContext) {
        String v = attr.getExpressionValue();
        // A null expression writes no child at all.
        if (v != null) {
            String s = TextValueConverter.resolveByName(attr.getName(), v, exportContext);

            XmlElement attrNode = classNode.addChild(elementKey(attr));
            attrNode.setAttribute("value", s);
        }
    }

    @Override
    public void load(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        attr.setValue(classNode.getAttribute("value", attr.getExpressionValue()));
    }

    @Override
    public void restore(ElementAccessor attr, XmlElement classNode, DiagramContext diagramContext) {
        String property = attr.getName();
        if (TextValueConverter.isIdProperty(property)) {
            // The current expression is the fallback when the node has no value attribute.
            String key = classNode.getAttribute("value", attr.getExpressionValue());
            attr.setValue(TextValueConverter.resolveModelByName(property, key, diagramContext));
        }
    }
}
