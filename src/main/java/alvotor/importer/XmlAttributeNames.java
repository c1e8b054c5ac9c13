package alvotor.importer;

/**
 * List of XML attribute names.
 */

public interface XmlAttributeNames
{
	/**
	 * Values are matched literally against the XML attribute names of an AlvoTor model file, so
	 * they must not be renamed.
	 */
	String xsiType = "xsi:type";
	String name = "name";
	String id = "id";
	String type = "type";
	String textAlignment = "textAlignment";
	String connectionRouterType = "connectionRouterType";
	String alvotorElement = "alvotorElement";
	String relationship = "relationship";
	
	String source = "source";
	String target = "target";
	/**
	 * This value is used as written; changing its spelling changes which attribute is read.
	 */
	String targetConnections = "tragetConnections";

	String xPos = "x";
	String yPos = "y";
	String width = "width";
	String height = "height";
	
	String startX = "startX";
	String startY = "startY";

	String endX = "endX";
	String endY = "endY";
	
	String fillColor = "fillColor";
	String fontColor = "fontColor";
	String font = "font";
	String lineWidth = "lineWidth";

	String key = "key";
	String value = "value";

	String model = "model";
}
