/*
 * Writes the attributes of an attribute wildcard: occurrence bounds, the namespace list joined by
 * single spaces, and processContents mapped from its int code. A bound of 1 is left out, and a
 * mapped value of null or unspecified produces no attribute.
 */
package v.xsd.writer;

import app.schema.model.ProcessContentsMapping;
import v.model.AnyAttributeElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AnyAttributeWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        AnyAttributeElement anyAttributeElement = (AnyAttributeElement)element;

        // A maxOccurs of 0 or below is written as unbounded.
        super.writeOccurs(container, "maxOccurs", anyAttributeElement.getMaxOccurs());
        super.writeOccurs(container, "minOccurs", anyAttributeElement.getMinOccurs());

        super.writeStrings(container, "namespace", anyAttributeElement.getNamespace(), " ", manager);
        super.writeMapped(container, "processContents", anyAttributeElement.getProcessContents(),
            new ProcessContentsMapping());
    }

}
