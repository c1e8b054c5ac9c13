/*
 * Supplies the sheet labels for UML classes, attributes, operations and their properties, and
 * inherits the relationship labels so both sets are reachable through one interface. Labels built
 * with IconProvider.translate are computed once, when the interface is initialized, and keep that
 * value for the rest of the run.
 */
package app.excel;

import app.project.IconProvider;

/**
 * ClassifierNames.java - UML classifier and elements defintions.
 */
public interface ClassifierNames extends RelationshipNames {
	String classifierName = IconProvider.getInstance().translate("Class");
	String visibility = "Visibility";
	String attributeName = IconProvider.getInstance().translate("Attribute");
	String scope = "Scope";
	String type = "Type";
	String setter = "Setter";
	String getter = "Getter";
	String operationName = IconProvider.getInstance().translate("Operation");
	String returnType = "Return type";
	String parameter = "Parameter";
	String direction = "Direction";
	String templateParameter = "TemplateParameter";
	String typeInfo = "TypeInfo";
	String associationClass = "AssociationClass";
	String ormCollectionType = "ORM Collection Type";
	// the row labels the import registries key their handlers by
	String ASSOCIATION = associationName;
	String GENERALIZATION = generalizationName;
	String DEPENDENCY = dependencyName;
	String REALIZATION = realizationName;
	String DEFAULT_ELEMENT = classifierName;
	String ATTRIBUTE = attributeName;
	String OPERATION = operationName;
	/**
	 * These three reuse the inherited association, generalization and realization labels, so each
	 * equals ASSOCIATION, GENERALIZATION or REALIZATION respectively.
	 */
	String associationEnd = associationName;
	String extensionMapping = generalizationName;
	String plainMapping = realizationName;
}
