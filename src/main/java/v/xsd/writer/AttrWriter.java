/*
 * Writes fixed as a string and value as a reference to a model element, qualified through the
 * manager's prefix lookup; each attribute is left out when its value is null.
 */
package v.xsd.writer;

import v.model.AttrElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AttrWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        AttrElement attr = (AttrElement)element;

        super.writeString(container, "fixed", attr.getFixed());
        super.writeReference(container, "value", attr.getValue(), manager);
    }
}
