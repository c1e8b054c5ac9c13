/*
 * Writes an attribute definition's fixed value as a plain string and its value as a reference,
 * using the referenced element's name with the namespace prefix the manager finds for it; null
 * values are skipped.
 */
package v.xsd.writer;

import v.model.AttrDefElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AttrDefWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        AttrDefElement attributeUse = (AttrDefElement)element;

        // Assume they are strings:
        super.writeString(container, "fixed", attributeUse.getFixed());

        super.writeReference(container, "value", attributeUse.getValue(), manager);

    }

}
