/*
 * Adds no attributes of its own; the element, name, id and children still come from its base
 * classes.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class EmptyContentWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
    }

}
