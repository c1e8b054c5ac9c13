package app.mapping4;

import java.io.InputStream;
import java.io.OutputStream;

import app.model.ModelRepository2;
import app.signature.TypeReference;
import app.xml.XmlElement;

/**
 * Serializes class mappings to XML and back
 */
public interface MappingWriter{

    /**
     * Writes a class model to a stream
     */
    public void writeClass(ClassMapping classMapping, OutputStream ostream);

    /**
     * Writes an element to XML
     */
    public void writeElement(ElementMapping element, XmlElement parent);

    /**
     * Reads an element from XML
     */
    public void readElement(XmlElement elem, ElementMapping element);

    /**
     * Reads an attribute from XML
     */
    public void readAttribute(XmlElement elem, AttributeMapping attrMapping);

    /**
     * Reads an association from XML
     */
    public void readAssociation(XmlElement elem, AssociationMapping assocMapping);

    /**
     * Reads a parameter from XML
     */
    public void readParameter(XmlElement elem, ParameterMapping paramMapping);

    /**
     * Reads a class from XML
     */
    public void readClass(XmlElement elem, ClassMapping classMapping);

    /**
     * Reads a class
     */
    public ClassMapping readClass(InputStream stream, MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 ot);

    /**
     * Reads class node
     */
    public ClassMapping readClass(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 ot, XmlElement elem);

    /**
     * Reads type reference
     */
    public TypeReference readTypeReference(XmlElement elem, ModelRepository2 ot);

    /**
     * Reads a type reference
     */
    public void readTypeReference(XmlElement elem, TypeReference ref);

    /**
     * Reads attribute node
     */
    public AttributeMapping readAttribute(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 ot, XmlElement attrElem);

    /**
     * Reads association from XML
     */
    public AssociationMapping readAssociation(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 ot, XmlElement elem);

    /**
     * Reads parameter node
     */
    public ParameterMapping readParameter(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 ot, XmlElement paramElem);

}
