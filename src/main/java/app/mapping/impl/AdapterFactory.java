package app.mapping.impl;

import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import app.model.Attribute;
import app.model.Operation;
import app.model.PackageElement;
import app.model.Parameter;
import app.model.Property;

/**
 * The element arguments are ignored, so each create method returns a fresh adapter built only from
 * the host.
 */
public class AdapterFactory implements MappingFactory {

    /**
     * The element is not used; the result is the same as createClassifierFromHost.
     */
    public ClassMapping createClassifier(ClassMappingRegistry host, PackageElement element) {
        return createClassifierFromHost(host);
    }
    public ClassMapping createClassifierFromHost(ClassMappingRegistry host) {
        return new ModelClass(host);
    }
    public AttributeMapping createAttribute(ClassMappingRegistry host) {
        return new AttributeMappingImpl(host);
    }
    public OperationMapping createProperty(ClassMappingRegistry host) {
        return new PropertyAdapter(host);
    }
    public AssociationMapping createOperation(ClassMappingRegistry host) {
        return new OperationAdapter(host);
    }
    public ParameterMapping createConstraint(ClassMappingRegistry host) {
        return new ParameterAdapter(host);
    }

    public AttributeMapping createAttributeFor(ClassMappingRegistry host, Attribute element) {
        return createAttribute(host);
    }
    public OperationMapping createPropertyFor(ClassMappingRegistry host, Property element) {
        return createProperty(host);
    }
    public AssociationMapping createOperationFor(ClassMappingRegistry host, Operation element) {
        return createOperation(host);
    }
    public ParameterMapping createConstraintFor(ClassMappingRegistry host, Parameter element) {
        return createConstraint(host);
    }
}
