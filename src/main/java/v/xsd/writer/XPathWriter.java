/*
 * Copies an xpath element's expression into an xpath attribute, left out when null, after the name
 * and id written by IdentifiedWriter.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.XPathElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class XPathWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeString(container, "xpath", ((XPathElement)element).getXpath());
    }
}
