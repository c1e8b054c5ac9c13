/*
 * Writes an include's schemaLocation string, skipped when null, in addition to the name and id
 * written by IdentifiedWriter.
 */
package v.xsd.writer;

import v.model.IncludeElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class IncludeWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        IncludeElement includeElement = (IncludeElement)element;

        super.writeString(container, "schemaLocation", includeElement.getSchemaLocation());
    }
}
