/*
 * Holds project property names. defaultErd and defaultEjbDiagram keep their upper-case runs in the
 * strings, "defaultERD" and "defaultEJBDiagram", and case-sensitive comparisons depend on that.
 */
package app.xmi;

public interface ProjectPropertyNames {
	String projectProperties = "projectProperties";
	String projectProperty = "projectProperty";
	String defaultClassDiagram = "defaultClassDiagram";
	String defaultErd = "defaultERD";
	String defaultEjbDiagram = "defaultEJBDiagram";
	String requirementEnumerationInfo = "requirementEnumerationInfo";
	String requirementEnumeration = "requirementEnumeration";
	String items = "items";
	String deletedItems = "deletedItems";
	String item = "item";
	String id = "id";
	String name = "name";
	String value = "value";
}
