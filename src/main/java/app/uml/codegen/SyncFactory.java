/*
 * Supplies the C++ mapping classes to the mapping framework: attributes become AssociationSync,
 * classes ClassSync, parameters ParameterSync, associations OperationSync, and operations
 * ElementSync. Each overload that takes a model element ignores it and delegates to the
 * registry-only form, so the element never affects which mapping is built or its starting state.
 */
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
import v.model.Parameter2;

public class SyncFactory implements MappingFactory {


	public AttributeMapping createAttribute(ClassMappingRegistry registry, AssociationEnd3 modelElement) {
		return createAttribute(registry);
	}

	public AttributeMapping createAttribute(ClassMappingRegistry registry) {
		return new AssociationSync(registry);
	}

	public OperationMapping createOperation(ClassMappingRegistry registry, OperationElement modelElement) {
		return createOperation(registry);
	}

	/**
	 * Returns the behaviour-free ElementSync, which CppSyncer.readClass casts to when it adds enum
	 * constant mappings.
	 */
	public OperationMapping createOperation(ClassMappingRegistry registry) {
		return new ElementSync(registry);
	}

	public ClassMapping createClass(ClassMappingRegistry registry, PackageElement modelElement) {
		return createClass(registry);
	}

	public ClassMapping createClass(ClassMappingRegistry registry) {
		return new ClassSync(registry);
	}

	public AssociationMapping createAssociation(ClassMappingRegistry registry, OperationElement modelElement) {
		return createAssociation(registry);
	}

	/**
	 * Associations get the operation mapping, which CppSyncer.readOperation casts to
	 * OperationSync.
	 */
	public AssociationMapping createAssociation(ClassMappingRegistry registry) {
		return new OperationSync(registry);
	}

	public ParameterMapping createParameter(ClassMappingRegistry registry, Parameter2 modelElement) {
		return createParameter(registry);
	}

	public ParameterMapping createParameter(ClassMappingRegistry registry) {
		return new ParameterSync(registry);
	}

}
