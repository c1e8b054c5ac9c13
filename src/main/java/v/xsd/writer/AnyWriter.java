/*
 * Writes the attributes of an element wildcard: maxOccurs and minOccurs, with 1 omitted and a
 * non-positive maximum written as unbounded; the namespace list joined by spaces; and
 * processContents mapped from its code, skipped when that code maps to unspecified.
 */
package v.xsd.writer;

import app.schema.model.ProcessContentsMapping;
import v.model.AnyElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AnyWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        AnyElement anyElement = (AnyElement)element;
        super.writeOccurs(container, "maxOccurs", anyElement.getMaxOccurs());
        super.writeOccurs(container, "minOccurs", anyElement.getMinOccurs());

        super.writeStrings(container, "namespace", anyElement.getNamespace(), " ", manager);
        super.writeMapped(container, "processContents", anyElement.getProcessContents(),
            new ProcessContentsMapping());
    }

}
