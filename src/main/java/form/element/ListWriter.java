/*
 * Writes a list control as a List element with its id, a multiple flag, its options and a required
 * flag.
 */
package form.element;

import app2.model.ListControl;
import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.FormExporter;
import form.export.PropertyNames;
import app.view.DiagramNode;

public class ListWriter extends ElementWriter {
    @Override
    public XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = parent.addChild(ElementTypeNames.listTag);
        final ListControl model = (ListControl)node.getModelElement();
        validateId(model, model.getName(), element, exportTarget);
        // The same flag is written as an attribute and chooses the selection mode in writeOptions,
        // so a single-selection list keeps only its first selected option.
        final boolean isMultiple = model.isMultiple();
        element.setAttribute(PropertyNames.multipleKey, isMultiple);
        writeOptions(model.getOptionList().getOptions(), isMultiple, element);
        element.setAttribute(PropertyNames.requiredFieldKey, model.isRequired());
        return element;
    }
}
