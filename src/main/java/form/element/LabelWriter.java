/*
 * Writes a label as a Label element whose value is the model's nickname. Labels get no id and no
 * uniqueness check.
 */
package form.element;

import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.FormExporter;
import form.export.PropertyNames;
import app.view.DiagramNode;

public class LabelWriter extends ElementWriter {
    @Override
    public XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = parent.addChild(ElementTypeNames.labelTag);
        element.setAttribute(PropertyNames.valueKey, node.getModelElement().getNickname());
        return element;
    }
}
