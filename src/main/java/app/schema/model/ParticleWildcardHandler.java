package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

/**
 * Same steps as WildcardHandler, used for the wildcard in a particle position.
 */
public class ParticleWildcardHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyMaxOccurs(element, child, reader);
        super.applyMinOccurs(element, child, reader);
        super.applyNamespace(element, child, reader);
        super.applyIndexedAttribute(element, child, reader, "processContents", "processContents", new ModelSection());
    }
}
