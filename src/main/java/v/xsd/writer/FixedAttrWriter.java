/*
 * Writes fixed as a string and value through writeOccurs. Since value is not an occurrence tag, 1
 * and non-positive numbers are all written as plain numbers.
 */
package v.xsd.writer;

import v.model.FixedAttrElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class FixedAttrWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        FixedAttrElement attribute = (FixedAttrElement)element;

        // Assume they are strings:
        super.writeString(container, "fixed", attribute.getFixed());

        // Assume it is numeric:
        super.writeOccurs(container, "value", attribute.getValue());
    }
}
