/*
 * Writes a text input control as a TextInput element with its id, value, data type and required
 * flag.
 */
package form.element;

import app2.model.TextInputControl;
import app.codes.CodedValues;
import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.FormExporter;
import form.export.PropertyNames;
import app.view.DiagramNode;

public class TextInputWriter extends ElementWriter {
    @Override
    public XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = parent.addChild(ElementTypeNames.textInputTag);
        final TextInputControl model = (TextInputControl)node.getModelElement();
        validateId(model, model.getName(), element, exportTarget);
        element.setAttribute(PropertyNames.valueKey, model.getValue());
        // The stored data type code is turned into its text through CodedValues.lookup, using the
        // control's model type and the property name dataType.
        element.setAttribute(PropertyNames.dataTypeKey, CodedValues.lookup(model.getModelType(), "dataType", model.getDataType()));
        element.setAttribute(PropertyNames.requiredFieldKey, model.isRequired());
        return element;
    }
}
