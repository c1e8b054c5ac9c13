/*
 * Four plain name strings; streamContentId's value ends in upper-case "ID".
 */
package app.xmi;

public class StreamNames {
	public static final String umlType = "umlType";
	public static final String type = "type";
	public static final String streamContentId = "streamContentID";
	public static final String name = "name";
}
