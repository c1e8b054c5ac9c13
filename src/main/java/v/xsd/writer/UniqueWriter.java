/*
 * Writes fixed as a string and value through writeOccurs. Because value is not an occurrence tag,
 * every number is written: 1 gives "1" and -1 gives "-1".
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.UniqueElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class UniqueWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        UniqueElement uniqueElement = (UniqueElement)element;

        // Assume they are strings:
        super.writeString(container, "fixed", uniqueElement.getFixed());

        // Assume it is numeric:
        super.writeOccurs(container, "value", uniqueElement.getValue());
    }
}
