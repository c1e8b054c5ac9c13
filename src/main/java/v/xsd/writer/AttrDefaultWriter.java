/*
 * Writes fixed as a plain string and value as a qualified reference to another model element; the
 * reference gains a prefix only when the manager finds one, and nulls are skipped.
 */
package v.xsd.writer;

import v.model.AttrDefaultElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AttrDefaultWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        AttrDefaultElement attrDefault = (AttrDefaultElement)element;

        super.writeString(container, "fixed", attrDefault.getFixed());
        super.writeReference(container, "value", attrDefault.getValue(), manager);
    }
}
