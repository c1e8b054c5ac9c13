/*
 * Writes a sequence's maxOccurs and minOccurs. For example, min 1 with max 1 writes nothing, while
 * min 0 with max 0 writes minOccurs 0 and maxOccurs unbounded.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.SequenceElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class SequenceWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        SequenceElement sequenceElement = (SequenceElement)element;

        super.writeOccurs(container, "maxOccurs", sequenceElement.getMaxOccurs());
        super.writeOccurs(container, "minOccurs", sequenceElement.getMinOccurs());
    }

}
