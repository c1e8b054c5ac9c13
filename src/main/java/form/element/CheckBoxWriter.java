/*
 * Writes a check box form control as a CheckBox element carrying its id, value and selected flag;
 * writeElement in ElementWriter adds the shared font, background and geometry.
 */
package form.element;

import app2.model.CheckBoxControl;
import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.FormExporter;
import form.export.PropertyNames;
import app.view.DiagramNode;

public class CheckBoxWriter extends ElementWriter {
    @Override
    public XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = parent.addChild(ElementTypeNames.checkBoxTag);
        // The cast assumes the node's model is a CheckBoxControl; FormExporter routes only
        // UIWebCheckBoxInput nodes here.
        final CheckBoxControl model = (CheckBoxControl)node.getModelElement();
        validateId(model, model.getName(), element, exportTarget);
        element.setAttribute(PropertyNames.valueKey, model.getValue());
        element.setAttribute(PropertyNames.selectedKey, model.isSelected());
        return element;
    }
}
