/*
 * Element names inside an attribute definition: its Name and the string entries under Options.
 */
package v.diagram.attr;

public class XmlTagNames {
	public static final String EXTENDED_ATTRIBUTE = "ExtendedAttribute";
	public static final String NAME = "Name";
	public static final String OPTIONS = "Options";
	public static final String STRING = "string";
}
