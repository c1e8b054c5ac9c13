/*
 * Writes the source and xml:lang attributes of a documentation annotation, each skipped when null
 * by writeString. The name and id attributes come from IdentifiedWriter.
 */
package v.xsd.writer;

import v.model.AnnotationDocElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AnnotationDocWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        AnnotationDocElement annotationDoc = (AnnotationDocElement)element;

        super.writeString(container, "source", annotationDoc.getSource());
        super.writeString(container, "xml:lang", annotationDoc.getLang());
    }
}
