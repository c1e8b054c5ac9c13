/*
 * Writes only a group's maxOccurs and minOccurs: a bound of 1 writes nothing, and a maxOccurs of 0
 * or below writes unbounded.
 */
package v.xsd.writer;

import v.model.GroupOccurrence;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class GroupWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        GroupOccurrence groupOccurrence = (GroupOccurrence)element;

        super.writeOccurs(container, "maxOccurs", groupOccurrence.getMaxOccurs());
        super.writeOccurs(container, "minOccurs", groupOccurrence.getMinOccurs());
    }

}
