/*
 * Writes the schema root attributes: attributeFormDefault and elementFormDefault mapped from form
 * codes, finalDefault joined with spaces, and targetNamespace, version and xml:lang as plain
 * strings. Each one is skipped when null or, for the mapped ones, when the code maps to null or
 * unspecified.
 */
package v.xsd.writer;

import app.schema.model.FormDefaultMapping;
import app.model.ModelElement3;
import app.model.SchemaElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class SchemaWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        SchemaElement schemaElement = (SchemaElement)element;

        super.writeMapped(container, "attributeFormDefault", schemaElement.getAttributeFormDefault(),
            new FormDefaultMapping());

        super.writeMapped(container, "elementFormDefault", schemaElement.getElementFormDefault(),
            new FormDefaultMapping());

        super.writeStrings(container, "finalDefault", schemaElement.getFinalDefault(), " ", manager);

        super.writeString(container, "targetNamespace", schemaElement.getTargetNamespace());

        super.writeString(container, "version", schemaElement.getVersion());

        super.writeString(container, "xml:lang", schemaElement.getLang());
    }

}
