/*
 * Writes a ref attribute naming the referenced model element, prefixed when the manager finds a
 * prefix for it, and absent when the reference is null.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.RefElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class RefWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeReference(container, "ref", ((RefElement)element).getRef(), manager);
    }
}
