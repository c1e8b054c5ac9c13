package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

/**
 * Reads the form attribute as a code through the AttributeGroup mapping.
 */
public class ElementDeclHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyBooleanAttribute(element, child, reader, "abstract", "abstract");
        applyIndexedAttribute(element, child, reader, "form", "form", new AttributeGroup());
        applyIntAttribute(element, child, reader, "maxOccurs", "maxOccurs");
        applyIntAttribute(element, child, reader, "minOccurs", "minOccurs");
        applyBooleanAttribute(element, child, reader, "nullable", "nullable");
    }

    /**
     * References such as ref, substitutionGroup and type are resolved here, after every node has
     * been created.
     */
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        applyListAttribute(element, child, reader, "block", "block", " ");
        applyReferenceAttribute(element, child, reader, "ref", "ref");
        applyReferenceAttribute(element, child, reader, "substitutionGroup", "substitutionGroup");
        applyReferenceAttribute(element, child, reader, "type", "type");
    }
}
