/*
 * Creates the output element under the model element's own name instead of a configured tag, after
 * passing that name to the manager's validateElementName. It adds no attributes and no id, but the
 * name step and the children still run as in ComponentWriter.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class ElementRefWriter extends ComponentWriter {

    @Override
    protected XmlElement createElement(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        String name = element.getName();
        manager.validateElementName(name);
        return manager.createElement(name, container, element);
    }

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        // no attributes
    }

}
