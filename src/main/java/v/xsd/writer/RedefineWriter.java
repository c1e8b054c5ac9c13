/*
 * Writes a redefine's schemaLocation as a plain string attribute, skipped when null; any children
 * are written by ComponentWriter.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.RedefineElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class RedefineWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        RedefineElement redefineElement = (RedefineElement)element;

        super.writeString(container, "schemaLocation", redefineElement.getSchemaLocation());
    }
}
