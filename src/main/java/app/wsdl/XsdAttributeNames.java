/*
 * XML Schema attribute names kept as string constants; most values are spelled exactly as their
 * field names. Where the value is a Java keyword or holds a colon, the field is named differently,
 * as with defaultValue, abstractFlag, finalAttr, systemId, publicId and xmlLang.
 */
package app.wsdl;

public class XsdAttributeNames {

	public static final String id				= "id";

	public static final String maxOccurs		= "maxOccurs";
	public static final String minOccurs		= "minOccurs";

	// for any and any attribute
	public static final String processContents	= "processContents";
	/**
	 * DocumentModelLoader reads this attribute on an element and its ancestors to resolve an empty
	 * prefix.
	 */
	public static final String namespace		= "namespace";

	// for annotation and documentation
	public static final String source			= "source";

	// for element and attribute
	public static final String defaultValue		= "default";
	public static final String fixed			= "fixed";
	public static final String form				= "form";

	public static final String use				= "use";
	public static final String mixed			= "mixed";
	/**
	 * The field name differs from its value because "abstract" is a Java keyword; the same holds
	 * for finalAttr.
	 */
	public static final String abstractFlag		= "abstract";
	public static final String block			= "block";
	public static final String finalAttr		= "final";
	/**
	 * The value keeps the xml prefix, so it names the attribute as written in the document.
	 */
	public static final String xmlLang			= "xml:lang";
	public static final String nullable			= "nullable";
	public static final String ref				= "ref";

	public static final String substitutionGroup= "substitutionGroup";
	public static final String value			= "value";
	public static final String base				= "base";
	public static final String xpath			= "xpath";
	public static final String schemaLocation	= "schemaLocation";
	public static final String refer			= "refer";
	public static final String itemType			= "itemType";
	/**
	 * Unlike their values, these field names carry an Id suffix because "public" is a Java
	 * keyword.
	 */
	public static final String systemId			= "system";
	public static final String publicId			= "public";


	// in schema tag
	public static final String attributeFormDefault   = "attributeFormDefault";
	public static final String elementFormDefault     = "elementFormDefault";
	public static final String blockDefault           = "blockDefault";
	public static final String finalDefault           = "finalDefault";
	public static final String targetNamespace		= "targetNamespace";
	public static final String version				  = "version";


	public static final String memberTypes			= "memberTypes";
	public static final String type					= "type";
}
