/*
 * Holds property key strings, lowercase or camel case, as public static final constants.
 */
package app.xmi;

public class EaPropertyNames {
	public static final String name = "name";
	public static final String type = "type";
	public static final String documentation = "documentation";
	public static final String value = "value";
	public static final String geometry = "geometry";
	public static final String subject = "subject";
	public static final String style = "style";
	public static final String notes = "notes";
	public static final String sType = "sType";
	/**
	 * Uses an underscore, "ea_type", so it is a separate key from type and the two do not match
	 * each other.
	 */
	public static final String eaType = "ea_type";
	public static final String stereotype = "stereotype";
	public static final String direction = "direction";
	public static final String parent = "parent";
	public static final String owner = "owner";
	/**
	 * Named packageRef because package is a Java keyword; the string is "package". package2 holds
	 * the same word with a trailing 2.
	 */
	public static final String packageRef = "package";
	public static final String package2 = "package2";
	public static final String modelElement = "modelElement";
}
