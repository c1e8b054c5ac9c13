/*
 * Writes a group reference's occurrence bounds and its qualified ref. A bound of 1 is left out and
 * a maxOccurs of 0 or below becomes unbounded; for example, maxOccurs -1 writes unbounded.
 */
package v.xsd.writer;

import v.model.GroupRefElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class GroupRefWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        GroupRefElement groupRefElement = (GroupRefElement)element;

        super.writeOccurs(container, "maxOccurs", groupRefElement.getMaxOccurs());
        super.writeOccurs(container, "minOccurs", groupRefElement.getMinOccurs());

        super.writeReference(container, "ref", groupRefElement.getRef(), manager);
    }

}
