/*
 * Writes a doctype element's system and public identifiers as string attributes of the same names,
 * each left out when null; name and id come from IdentifiedWriter.
 */
package v.xsd.writer;

import v.model.DoctypeElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class DoctypeWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        DoctypeElement doctypeElement = (DoctypeElement)element;

        // Assume they are strings:
        super.writeString(container, "system", doctypeElement.getSystem());

        super.writeString(container, "public", doctypeElement.getPublic());
    }
}
