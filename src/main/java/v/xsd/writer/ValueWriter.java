/*
 * Writes a value element's string as the value attribute. It extends ComponentWriter directly, so
 * unlike the IdentifiedWriter subclasses it writes no id.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.ValueElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class ValueWriter extends ComponentWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeString(container, "value", ((ValueElement)element).getValue());
    }
}
