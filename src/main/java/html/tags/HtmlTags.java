/*
 * Element names used as Tag2 names. The fields are static but not final, so they can be reassigned
 * at runtime. HtmlWriter compares each tag against SPAN on every write, so changing SPAN alters
 * which tags skip newlines and indentation.
 */
package html.tags;

public class HtmlTags {

	public static String ANCHOR = "a";
	public static String AREA = "area";
	public static String BODY = "body";
	public static String BR = "br";
	public static String HTML = "html";
	public static String HEAD = "head";
	public static String ITALIC = "i";
	public static String IMAGE = "img";
	public static String META = "META";
	public static String PARAGRAPH = "p";
	public static String SPAN = "span";
	public static String TABLE = "table";
	public static String ROW = "tr";
	public static String CELL = "td";
	public static String UNDERLINE = "u";
	public static String LIST = "ul";
	public static String LIST_ITEM = "li";
	public static String CENTER = "center";
	public static String DIV = "div";
	public static String MAP = "map";
	
}
