/*
 * Copies an enumeration value's string into a value attribute, omitted when null, in addition to
 * the name and id written by IdentifiedWriter.
 */
package v.xsd.writer;

import v.model.EnumValueElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class EnumValueWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeString(container, "value", ((EnumValueElement)element).getValue());
    }

}
