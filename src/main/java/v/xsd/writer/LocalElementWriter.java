/*
 * Writes only minOccurs of an occurrence element, leaving out the value 1; maxOccurs is not
 * written here, whatever its value.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.OccurrenceElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class LocalElementWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        OccurrenceElement elementDecl = (OccurrenceElement)element;

        super.writeOccurs(container, "minOccurs", elementDecl.getMinOccurs());
    }
}
