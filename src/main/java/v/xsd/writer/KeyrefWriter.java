/*
 * Writes the refer attribute of a key reference as the qualified name of the referenced element;
 * no attribute is written when it is null.
 */
package v.xsd.writer;

import v.model.KeyrefElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class KeyrefWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        KeyrefElement keyrefElement = (KeyrefElement)element;
        super.writeReference(container, "refer", keyrefElement.getRefer(), manager);
    }
}
