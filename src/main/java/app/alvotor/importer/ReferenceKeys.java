package app.alvotor.importer;

/**
 * The attributes by which an exchange file refers to a property definition, an element and a
 * relationship. {@link #value} and {@link #name} are the property definition's.
 */
public class ReferenceKeys {

	public final String propertyDefinitionRef;
	public final String value;
	public final String name;
	public final String elementRef;
	public final String relationshipRef;

	public ReferenceKeys(String propertyDefinitionRef, String elementRef, String relationshipRef) {
		this.propertyDefinitionRef = propertyDefinitionRef;
		this.value = propertyDefinitionRef;
		this.name = propertyDefinitionRef;
		this.elementRef = elementRef;
		this.relationshipRef = relationshipRef;
	}
}
