package app.uml.codegen;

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
import app.model.Parameter2;
import app.model.PropertyElement;

/**
 * Each lookup method ignores the model element and returns a fresh mapping of the fixed kind.
 */
public class SyncFactory implements MappingFactory {


	public AttributeMapping attributeMappingFor(ClassMappingRegistry registry, AssociationEnd3 modelElement) {
		return createAssociation(registry);
	}

	public AttributeMapping createAssociation(ClassMappingRegistry registry) {
		return new AssociationSync(registry);
	}

	public OperationMapping propertyMappingFor(ClassMappingRegistry registry, PropertyElement modelElement) {
		return createElement(registry);
	}

	public OperationMapping createElement(ClassMappingRegistry registry) {
		return new ElementSync(registry);
	}

	public ClassMapping classMappingFor(ClassMappingRegistry registry, PackageElement modelElement) {
		return createClass(registry);
	}

	public ClassMapping createClass(ClassMappingRegistry registry) {
		return new ClassSync(registry);
	}

	/**
	 * Operations map to AssociationMapping; CppSyncer casts the result to OperationSync.
	 */
	public AssociationMapping operationMappingFor(ClassMappingRegistry registry, OperationElement modelElement) {
		return createOperation(registry);
	}

	public AssociationMapping createOperation(ClassMappingRegistry registry) {
		return new OperationSync(registry);
	}

	public ParameterMapping parameterMappingFor(ClassMappingRegistry registry, Parameter2 modelElement) {
		return createParameter(registry);
	}

	public ParameterMapping createParameter(ClassMappingRegistry registry) {
		return new ParameterSync(registry);
	}

}
