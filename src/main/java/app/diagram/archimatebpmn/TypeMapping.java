/*
 * Pairs the element and diagram type names that createDescriptor returns. Both fields are final
 * once constructed.
 */
package app.diagram.archimatebpmn;

public class TypeMapping {
	public final String elementTypeName;
	public final String diagramTypeName;
	
	public TypeMapping(
		String elementTypeName,
		String diagramTypeName) {
		this.elementTypeName = elementTypeName;
		this.diagramTypeName = diagramTypeName;
	}
}
