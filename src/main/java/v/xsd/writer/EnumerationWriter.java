/*
 * Writes the enumeration's value as a reference to another model element, qualified with the
 * namespace prefix the manager finds, and skipped when the value is null.
 */
package v.xsd.writer;

import v.model.EnumerationElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class EnumerationWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeReference(container, "value", ((EnumerationElement)element).getValue(), manager);
    }

}
