/*
 * Builds the mapping objects for classes, attributes, operations, associations and parameters,
 * each bound to the given registry. Every call creates a new, empty mapping, and the overloads
 * that also take a model element ignore it and pass to the one-argument methods, so nothing is
 * read from the element here.
 */
package app.mapping.impl;

import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import app.model.AssociationEnd3;
import app.model.OperationElement;
import app.model.PackageElement;

public class AdapterFactory implements MappingFactory {

    /**
     * The element is not used; the result is the same as createClass(host).
     */
    public ClassMapping createClass(ClassMappingRegistry host, PackageElement element) {
        return createClass(host);
    }
    /**
     * Nothing is cached: two calls with the same host give two separate ModelClass instances.
     */
    public ClassMapping createClass(ClassMappingRegistry host) {
        return new ModelClass(host);
    }
    public AttributeMapping createAttribute(ClassMappingRegistry host) {
        return new AttributeMappingImpl(host);
    }
    public OperationMapping createOperation(ClassMappingRegistry host) {
        return new PropertyAdapter(host);
    }
    public AssociationMapping createAssociation(ClassMappingRegistry host) {
        return new Operation2(host);
    }
    public ParameterMapping createParameter(ClassMappingRegistry host) {
        return new Parameter2(host);
    }

    /**
     * The element is unused, so the returned mapping starts empty and the caller has to fill it
     * from the element itself.
     */
    public AttributeMapping createAttribute(ClassMappingRegistry host, AssociationEnd3 element) {
        return createAttribute(host);
    }
    public OperationMapping createOperation(ClassMappingRegistry host, OperationElement element) {
        return createOperation(host);
    }
    public AssociationMapping createAssociation(ClassMappingRegistry host, OperationElement element) {
        return createAssociation(host);
    }
    public ParameterMapping createParameter(ClassMappingRegistry host, v.model.Parameter2 element) {
        return createParameter(host);
    }
}
