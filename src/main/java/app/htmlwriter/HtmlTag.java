/*
 * An HtmlTag holds a tag name, a kind and an attribute map, and toHtml turns these into one start,
 * end or empty tag string.
 */
package app.htmlwriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utility class used to simplify HTML generation.
 */
public class HtmlTag
{

	public static final int START_TAG = 0;
	public static final int END_TAG = 1;
	public static final int EMPTY_TAG = 2;

	public String name;
	public int type;
	/**
	 * A HashMap, so attributes come out in no fixed order; a null value marks a bare attribute
	 * written without a value.
	 */
	public Map<String, String> attributes = new HashMap<String, String>();

	public HtmlTag(String inName, int inType)
	{
		name = inName;
		type = inType;
	}

	public void addBooleanAttribute(String key)
	{
		attributes.put(key, null);
	}

	/**
	 * Null or empty values are ignored, so an existing key keeps its earlier value; setStyleClass
	 * has no such check.
	 */
	public void setAttribute(String key, String value)
	{
		if (value != null && value.length() > 0) {
			attributes.put(key, value);
		}
	}

	public void setStyleClass(String styleClass)
	{
		attributes.put("class", styleClass);
	}

	/**
	 * A START_TAG named a with href set to x yields the a tag with href="x", and an EMPTY_TAG
	 * named br ends in " />"; values are appended without escaping.
	 */
	public String toHtml()
	{
		StringBuffer result = new StringBuffer();
		if (type == START_TAG || type == EMPTY_TAG) {
			result.append("<");
		}
		else if (type == END_TAG) {
			result.append("</");
		}
		result.append(name);
		Set<String> keys = attributes.keySet();
		for (String key : keys) {
			result.append(" ");
			result.append(key.toString());
			String value = attributes.get(key);
			if (value != null && value.length() > 0) {
				result.append("=\"");
				result.append(value);
				result.append("\"");
			}
		}
		if (type == START_TAG || type == END_TAG) {
			result.append(">");
		}
		else if (type == EMPTY_TAG) {
			result.append(" />");
		}
		return result.toString();
	}

	public int getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public HtmlTag toEndTag() {
		return new HtmlTag(getName(), HtmlTag.END_TAG);
	}

}
