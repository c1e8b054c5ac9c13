/*
 * Writes a file input control as a FileInput element with its id, value and required flag.
 */
package form.element;

import app2.model.FileInputControl;
import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.FormExporter;
import form.export.PropertyNames;
import app.view.DiagramNode;

public class FileInputWriter extends ElementWriter {
    @Override
    public XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = parent.addChild(ElementTypeNames.fileInputTag);
        // The cast assumes a FileInputControl; FormExporter routes only UIWebFileInput nodes here.
        final FileInputControl model = (FileInputControl)node.getModelElement();
        validateId(model, model.getName(), element, exportTarget);
        element.setAttribute(PropertyNames.valueKey, model.getValue());
        element.setAttribute(PropertyNames.requiredFieldKey, model.isRequired());
        return element;
    }
}
