/*
 * Writes the xpath string of a field element as the xpath attribute, omitted when null; name and
 * id still come from IdentifiedWriter.
 */
package v.xsd.writer;

import v.model.FieldXPathElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

// Only the xpath is written
public class FieldWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeString(container, "xpath", ((FieldXPathElement)element).getXpath());
    }
}
