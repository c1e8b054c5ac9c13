/*
 * Builds a TypeNode for a model element from its documentation, name, package, fields and
 * operations. A declared operation gets the OVERRIDE flag when any generalization or realization
 * target, directly or further up through ModelClass targets, declares a matching operation. For a
 * ModelClass, it also copies in operations from generalizations whose superclassifier is
 * stereotyped "ORM Implementation" and that the class does not declare itself. It then applies the
 * class customization. Operations are matched by name and parameter types through
 * declaresOperation. The ErrorContext entry pushed at the start is popped just before returning.
 */
package orm.mapping;

import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.dbsettings.ErrorContext;
import app.model.ClassCustomization;
import app.model.Classifier;
import app.model.DocumentationProperty;
import app.model.Generalization2;
import app.model.ModelClass;
import app.model.ModelParent;
import app.model.ModelElement3;
import v.model.Parameter2;
import app.model.Relationship2;
import app.model.NameUtil;
import app.model.ClassInfo;
import orm.codemodel.Modifiers;
import app.model.TypeInfo;
import orm.codemodel.TypeNode;
import app.model.Workspace2;
import app.ddl2.OrmUtils;

public class TypeBuilder extends OrmMappingBase {
	AttributeBuilder fieldBuilder = null;
	OperationBuilder operationBuilder = null;

	public TypeBuilder(GeneratorSettings settings) {
		super(settings);
		fieldBuilder = new AttributeBuilder(settings);
		operationBuilder = new OperationBuilder(settings);
	}

	public TypeNode build(ModelElement3 element, Workspace2 workspace) {
		ErrorContext.getInstance().push(ModelMessages.classMessage(element));
		TypeNode typeNode = new TypeNode(workspace);
		DocumentationProperty documentationProperty = (DocumentationProperty) (Object) element.getModelPropertyByName("documentation");
		if (documentationProperty != null) {
			typeNode.setDocumentation(documentationProperty.getText());
		}
		typeNode.setName(NameUtil.toIdentifier(context.getLanguage(), element.getName()));
		ModelParent parent = element.getParent();
		// The package name is set only when the direct parent is a Package. Elements under any
		// other parent get none.
		if (parent != null && parent.getModelType().equals("Package")) {
			typeNode.setPackageName(OrmUtils.getQualifiedName(parent));
		}
		typeNode.setBasePackage(context.getBasePackage());
		Iterator attributeIterator = element.childIterator("Attribute");
		if (attributeIterator != null) {
			while (attributeIterator.hasNext()) {
				ModelElement3 attribute = (ModelElement3) attributeIterator.next();
				ClassInfo field = fieldBuilder.buildProperty(attribute, workspace);
				// Attributes for which the field builder returns null are left out.
				if (field != null) {
					typeNode.addField(field);
				}
			}
		}
		Iterator operationIterator = element.childIterator("Operation");
		if (operationIterator != null) {
			while (operationIterator.hasNext()) {
				ModelElement3 operationElement = (ModelElement3) operationIterator.next();
				TypeInfo operation = operationBuilder.buildOperation(operationElement, workspace);
				// Only ModelClass elements are checked against their supertypes here.
				if (element instanceof ModelClass && isDeclaredInSupertype((ModelClass) element, operationElement)) {
					// OR-ing in OVERRIDE keeps any flags the operation builder already set.
					operation.setFlags(operation.getFlags() | Modifiers.OVERRIDE);
				}
				typeNode.addOperation(operation);
			}
		}
		if (element instanceof ModelClass) {
			ModelClass modelClass = (ModelClass) element;
			addImplementationOperations(modelClass, typeNode, workspace);
			ClassCustomization customization = modelClass.getCustomization();
			if (customization != null) {
				// Applied after all fields and operations, including the copied implementation
				// operations, have been added.
				new CustomizationApplier().apply(customization.getProperties(), typeNode);
			}
		}
		ErrorContext.getInstance().pop();
		return typeNode;
	}

	// Copies the operations of generalizations stereotyped "ORM Implementation" that the class does not declare itself.
	private void addImplementationOperations(ModelClass modelClass, TypeNode typeNode, Workspace2 workspace) {
		Iterator relationshipIterator = modelClass.toRelationshipIterator();
		if (relationshipIterator != null) {
			while (relationshipIterator.hasNext()) {
				Relationship2 relationship = (Relationship2) relationshipIterator.next();
				// Only generalizations are followed here, not realizations, and the stereotype is
				// checked on the superclassifier.
				if ("Generalization".equals(relationship.getModelType()) && ((app.model.Generalization) relationship).getSuperClassifier().hasStereotype("ORM Implementation")) {
					Iterator operationIterator = relationship.getTarget().childIterator("Operation");
					if (operationIterator != null) {
						while (operationIterator.hasNext()) {
							ModelElement3 operationElement = (ModelElement3) operationIterator.next();
							// The check is against the class's own operations only, so an
							// operation also declared higher up is still copied.
							if (!declaresOperation((Classifier) modelClass, operationElement)) {
								TypeInfo operation = operationBuilder.buildOperation(operationElement, workspace);
								// Clears bit 0x400 of the copied operation's modifiers and keeps
								// all the other bits.
								operation.setModifiers(operation.getModifiers() & ~0x400);
								operation.setFlags(operation.getFlags() | Modifiers.OVERRIDE);
								typeNode.addOperation(operation);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Searches depth-first through generalization and realization targets and returns true at the
	 * first one that declares a matching operation. The search recurses only through targets that
	 * are ModelClass instances.
	 */
	private boolean isDeclaredInSupertype(ModelClass modelClass, ModelElement3 operation) {
		Iterator relationshipIterator = modelClass.toRelationshipIterator();
		if (relationshipIterator != null) {
			while (relationshipIterator.hasNext()) {
				Relationship2 relationship = (Relationship2) relationshipIterator.next();
				String modelType = relationship.getModelType();
				if (!"Generalization".equals(modelType) && !"Realization".equals(modelType)) {
					continue;
				}
				Classifier supertype = relationship.getTarget();
				if (declaresOperation(supertype, operation)) {
					return true;
				}
				if (supertype instanceof ModelClass && isDeclaredInSupertype((ModelClass) supertype, operation)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Matches by name, parameter count and the type of every parameter, compared in order.
	 */
	private boolean declaresOperation(Classifier owner, ModelElement3 operation) {
		ModelElement3[] operations = owner.toChildrenArray("Operation");
		if (operations != null) {
			for (int i = 0; i < operations.length; i++) {
				ModelElement3 candidate = operations[i];
				if (candidate.getName().equals(operation.getName())) {
					int parameterCount = operation.childrenCount("Parameter");
					if (parameterCount == candidate.childrenCount("Parameter")) {
						// With equal counts of zero, a name match is enough. Otherwise the
						// parameters are compared pairwise in order.
						if (parameterCount == 0) {
							return true;
						}
						Iterator parameterIterator = operation.childIterator("Parameter");
						Iterator candidateParameterIterator = candidate.childIterator("Parameter");
						boolean allMatch = true;
						while (allMatch && parameterIterator.hasNext()) {
							Parameter2 parameter = (Parameter2) parameterIterator.next();
							Parameter2 candidateParameter = (Parameter2) candidateParameterIterator.next();
							boolean sameType = false;
							// A parameter without a type element is compared by type name. One
							// with a type element requires the candidate to refer to the very same
							// element object.
							if (parameter.getTypeElement() == null) {
								if (equalsOrBothEmpty(parameter.getTypeName(), candidateParameter.getTypeName())) {
									sameType = true;
								}
							} else {
								sameType = parameter.getTypeElement() == candidateParameter.getTypeElement();
							}
							// The type modifiers must also match, with null and "" counting as
							// equal. The first mismatch ends this candidate, but other operations
							// with the same name are still tried.
							allMatch = sameType && equalsOrBothEmpty(parameter.getTypeModifier(), candidateParameter.getTypeModifier());
						}
						if (allMatch) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Null and "" are treated as equal. A non-empty s matches only an equal s1: (null, "") is
	 * true, while ("int", null) is false.
	 */
	private boolean equalsOrBothEmpty(String s, String s1) {
		return s != null && s.length() > 0 ? s.equals(s1) : s1 == null || s1.length() == 0;
	}
}
