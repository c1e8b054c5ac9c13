/*
 * Writes a span with an optional id, a class, a style when non-empty and any extra attributes,
 * then its Element2 children one level deeper. Extra attributes live in a map, so calling
 * putAttribute with an existing key replaces the earlier value.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Span extends Container2 implements HtmlNode
{
	public static final String TABLE_CONTENT = "TableContent";
	
	private String id = null;
	private String cssClass;
	
	private final Map<String, String> attributes = new HashMap<String, String>();


	public Span(String cssClass)
	{
		this.cssClass = cssClass;
	}
	
	/**
	 * Behaves the same as the inherited add.
	 */
	public void add(HtmlNode child)
	{
		addChild(child);
	}

	/**
	 * Leaves cssClass null.
	 */
	public Span()
	{
		super();
	}

	public void setId(String inId)
	{
		id = inId;
	}

	
	public void putAttribute(String key, String value)
	{
		attributes.put(key, value);
	}

	@Override
	public void write(BufferedWriter bw, int level) throws IOException
	{
		HtmlTag span = new HtmlTag("span", 0);
		if (id != null) span.setAttribute("id", id);
		span.setAttribute("class", cssClass);
		String style = getStyle();
		if (style != null && style.length() > 0)
		{
			span.setAttribute("style", style);
		}
		
		// HashMap iteration order is unspecified, so extra attributes may come out in any order.
		// They are set after id, class and style, so a key such as "class" is set a second time.
		for (String attrName : attributes.keySet())
		{
			span.setAttribute(attrName, attributes.get(attrName));
		}
		
		writeIndent(bw, level);
		bw.write(span.toHtml() + "\n");

		HtmlNode[] children = getChildren();
		if (children != null)
		{
			for (HtmlNode child : children)
			{
				if (child instanceof Element2) ((Element2) child).write(bw, level + 1);
			}
		}
		writeIndent(bw, level);
		bw.write(span.toEndTag().toHtml() + "\n");
	}
	
	public String getCssClass()
	{
		return cssClass;
	}
	
	
	public void setCssClass(String cssClass)
	{
		this.cssClass = cssClass;
	}

}
