package app.mapping4;

import app.model.PackageElement;
import app.model.OperationElement;
import v.model.Parameter2;
import app.model.AssociationEnd3;

/**
 * Factory for mappings
 */
public interface MappingFactory{

    /**
     * Creates a class mapping
     */
    public ClassMapping createClass(ClassMappingRegistry ctx, PackageElement element);

    /**
     * Creates empty class mapping
     */
    public ClassMapping createClass(ClassMappingRegistry ctx);

    /**
     * Creates an attribute
     */
    public AttributeMapping createAttribute(ClassMappingRegistry ctx, AssociationEnd3 attribute);

    /**
     * Creates an attribute
     */
    public AttributeMapping createAttribute(ClassMappingRegistry ctx);

    /**
     * Creates an operation
     */
    public default OperationMapping createOperation(ClassMappingRegistry ctx, OperationElement operation) { return createOperation(ctx); }

    /**
     * Creates an operation
     */
    public OperationMapping createOperation(ClassMappingRegistry ctx);

    /**
     * Creates an association
     */
    public default AssociationMapping createAssociation(ClassMappingRegistry ctx, OperationElement assocEnd) { return createAssociation(ctx); }

    /**
     * Creates an association
     */
    public AssociationMapping createAssociation(ClassMappingRegistry ctx);

    /**
     * Creates a parameter
     */
    public default ParameterMapping createParameter(ClassMappingRegistry ctx, Parameter2 param) { return createParameter(ctx); }

    /**
     * Creates a parameter
     */
    public ParameterMapping createParameter(ClassMappingRegistry ctx);


    // under the names the synchronizers call
    default ClassMapping createClassMapping(ClassMappingRegistry ctx) { return createClass(ctx); }

    default AttributeMapping createAttributeMapping(ClassMappingRegistry ctx) { return createAttribute(ctx); }

    default OperationMapping createOperationMapping(ClassMappingRegistry ctx) { return createOperation(ctx); }

    default AssociationMapping createAssociationMapping(ClassMappingRegistry ctx) { return createAssociation(ctx); }

    default ParameterMapping createParameterMapping(ClassMappingRegistry ctx) { return createParameter(ctx); }
}
