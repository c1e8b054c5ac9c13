/*
 * Writes an attribute group's fixed string and its value as a reference; the reference names the
 * target element, prefixed when the manager finds a namespace prefix for it, and a null value
 * writes nothing.
 */
package v.xsd.writer;

import v.model.AttrGroupElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AttrGroupWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        AttrGroupElement attributeGroup = (AttrGroupElement)element;

        // Assume they are strings:
        super.writeString(container, "fixed", attributeGroup.getFixed());

        super.writeReference(container, "value", attributeGroup.getValue(), manager);
    }

}
