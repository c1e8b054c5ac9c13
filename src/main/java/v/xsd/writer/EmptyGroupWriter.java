/*
 * Writes nothing beyond what IdentifiedWriter and ComponentWriter provide: element, name, id and
 * children.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class EmptyGroupWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

    }

}
