/*
 * Attribute names read from the root element of an attribute definition.
 */
package v.diagram.attr;

public class AttributeDefinitionKeys {
	
	public static final String ID = "Id";
	public static final String TYPE = "Type";

}
