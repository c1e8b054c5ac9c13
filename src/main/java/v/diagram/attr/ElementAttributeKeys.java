/*
 * Attribute names read from the attribute-values XML: the element id and the value id.
 */
package v.diagram.attr;

public class ElementAttributeKeys {
	
	public static final String ELEMENT_ID_ATTR = "ElementId";
	public static final String ID_ATTR = "Id";

}
