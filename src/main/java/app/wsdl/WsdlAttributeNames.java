/*
 * WSDL attribute names kept as string constants; each value is spelled exactly as its field name,
 * so a field can be passed directly as an attribute name.
 */
package app.wsdl;

public class WsdlAttributeNames {

	public static final String propertyName				= "propertyName";
	public static final String messageType				= "messageType";
	
	public static final String part						= "part";
	public static final String element					= "element";
	public static final String type						= "type";
	public static final String queryLanguage			= "queryLanguage";
	public static final String portType					= "portType";
	
	public static final String query					= "query";
	
	public static final String name						= "name";

}
