/*
 * Element names in the values XML, which AttributeValueReader reads nested as
 * ElementAttributeValues, Values, ExtendedAttributeValue, then Content.
 */
package v.diagram.attr;

public class ValueTags {
	
	public static final String DIAGRAM_ATTRIBUTE_VALUES = "DiagramAttributeValues";
	public static final String ELEMENT_ATTRIBUTE_VALUES = "ElementAttributeValues";
	public static final String VALUES = "Values";
	public static final String EXTENDED_ATTRIBUTE_VALUE = "ExtendedAttributeValue";
	public static final String CONTENT = "Content";
	public static final String TABLE_VALUES = "TableValues";

}
