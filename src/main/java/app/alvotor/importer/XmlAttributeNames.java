/*
 * Fixes the XML attribute names of the format as string constants: type and identifier attributes,
 * element and relationship references, connection ends, geometry, colour channels and font and
 * line style.
 */
package app.alvotor.importer;

public interface XmlAttributeNames {
	/**
	 * The string carries the xsi namespace prefix, so it is a qualified name and only works where
	 * that prefix is bound in the XML.
	 */
	public static final String xsiType				= "xsi:type";	
	public static final String identifier			= "identifier";
	/**
	 * The lowercase "identifierref" is the first reference key of FormatSettings.legacySchema, and
	 * currentSchema puts "propertyDefinitionRef" in that slot.
	 */
	public static final String identifierRef		= "identifierref";
	public static final String propertyDefinitionRef	= "propertyDefinitionRef";
	public static final String type					= "type";
	public static final String viewpoint				= "viewpoint";
	public static final String viewpointRef			= "viewpointRef";	
	public static final String textAlignment			= "textAlignment";
	public static final String connectionRouterType	= "connectionRouterType";
	public static final String accessDirection		= "accessDirection";	
	public static final String strength			= "strength";

	public static final String elementRef		= "elementRef";
	public static final String relationshipRef		= "relationshipRef";
	/**
	 * The deprecated lowercase forms match the legacySchema reference keys, and the camel-case
	 * forms above match currentSchema.
	 */
	@Deprecated	public static final String elementrefLegacy		= "elementref";
	@Deprecated	public static final String relationshipRefLegacy	= "relationshipref";
	
	public static final String source				= "source";
	public static final String target				= "target";
	public static final String targetConnections		= "tragetConnections";

	/**
	 * Geometry and colour use one-letter names: x, y, w and h for position and size, and r, g, b
	 * and a for the colour channels.
	 */
	public static final String xCoord				= "x";
	public static final String yCoord				= "y";
	public static final String width				= "w";
	public static final String height				= "h";
	public static final String startX				= "startX";
	public static final String startY				= "startY";
	public static final String endX				= "endX";
	public static final String endY				= "endY";
	public static final String red					= "r";
	public static final String green				= "g";
	public static final String blue				= "b";
	public static final String alpha				= "a";
	public static final String nameAttr			= "name";
	public static final String size				= "size";
	/**
	 * ModelXmlNames also declares style, so a class implementing both interfaces must write the
	 * qualified name, since the simple name is ambiguous.
	 */
	public static final String style				= "style";
	public static final String lineWidth			= "lineWidth";
}
