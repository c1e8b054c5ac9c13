/*
 * Writes a restriction's base type as a qualified reference through writeReference; when there is
 * no base element, no base attribute is written.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.RestrictionElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class RestrictionBaseWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        super.writeReference(container, "base", ((RestrictionElement)element).getBase(), manager);
    }
}
