/*
 * Joins a simple type's final values with single spaces into the final attribute; null entries are
 * dropped, and a null or all-null list writes nothing.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import app.model.SimpleTypeElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class FinalWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeStrings(container, "final", ((SimpleTypeElement)element).getFinal(), " ", manager);
    }

}
