/*
 * Writes a complex type's abstract and mixed flags as plain strings and its block and final lists
 * as space-separated attributes. A null string writes nothing, and so does a list that is null or
 * holds only null entries.
 */
package v.xsd.writer;

import v.model.ComplexTypeElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class ComplexTypeWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        ComplexTypeElement complexType = (ComplexTypeElement)element;

        super.writeString(container, "abstract", complexType.getAbstract());

        super.writeStrings(container, "block", complexType.getBlock(), " ", manager);

        super.writeStrings(container, "final", complexType.getFinal(), " ", manager);

        super.writeString(container, "mixed", complexType.getMixed());
    }
}
