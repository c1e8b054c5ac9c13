/*
 * Extends the name step with an id attribute taken from the xsdId model property when that
 * property is present, so every subclass writes both name and id.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class IdentifiedWriter extends ComponentWriter {

    @Override
    protected void writeName(ModelElement3 element, XmlElement container, NamespaceManager manager) {
        // The inherited name rule runs first, and the id is added after it.
        super.writeName(element, container, manager);
        String xsdId = element.getModelPropertyAsString("xsdId");
        if (xsdId != null) {
            container.setAttribute("id", xsdId);
        }
    }
}
