/*
 * Copies a mixed element's flag string into a mixed attribute and leaves it out when null.
 */
package v.xsd.writer;

import v.model.MixedElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class MixedWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeString(container, "mixed", ((MixedElement)element).getMixed());
    }
}
