/*
 * Writes a combo box form control as a ComboBox element with its id, its options and a required
 * flag.
 */
package form.element;

import app2.model.ComboBoxControl;
import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.FormExporter;
import form.export.PropertyNames;
import app.view.DiagramNode;

public class ComboBoxWriter extends ElementWriter {
    @Override
    public XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = parent.addChild(ElementTypeNames.comboBoxTag);
        final ComboBoxControl model = (ComboBoxControl)node.getModelElement();
        validateId(model, model.getName(), element, exportTarget);
        // Passing false selects single-selection mode, so at most one option is written as
        // selected.
        writeOptions(model.getOptionList().getOptions(), false, element);
        element.setAttribute(PropertyNames.requiredFieldKey, model.isRequired());
        return element;
    }
}
