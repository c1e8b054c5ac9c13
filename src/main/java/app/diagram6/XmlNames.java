/*
 * Holds XML attribute names and one-letter cell codes; FCode repeats DiagramNames.FCode, so a
 * class implementing both must qualify it.
 */
package app.diagram6;

public interface XmlNames
{
	public static final String IdAttr = "Id";
	public static final String Target = "Target";
	public static final String RelIdAttr = "r:id";

	public static final String NCode = "N";
	public static final String FCode = "F";
	public static final String VCode = "V";
	public static final String TCode = "T";
}
