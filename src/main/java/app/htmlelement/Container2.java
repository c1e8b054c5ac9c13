/*
 * Base for elements that hold an ordered list of child nodes and a style string, with rendering
 * left to subclasses through the abstract write.
 */
package app.htmlelement;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public abstract class Container2 extends Element2 implements StyleSettable
{ 
	private Collection<HtmlNode> children = new ArrayList<HtmlNode>();
	private String style = "";
	
	/**
	 * add and addContent both delegate here, so all three keep insertion order and accept
	 * duplicates.
	 */
	public void addChild(HtmlNode child)
	{
		children.add(child);
	}

	public void add(HtmlNode child)
	{
		addChild(child);
	}

	public void addContent(HtmlNode child)
	{
		addChild(child);
	}
	
	/**
	 * Returns a fresh array sized to the current count, so the result is never null and changing
	 * it leaves the stored children alone.
	 */
	public HtmlNode[] getChildren()
	{
		return children.toArray(new HtmlNode[children.size()]);
	}
	
	protected final String getStyle()
	{
		return style;
	}
	
	/** Stored. It is up to subclasses to actually do something with the value. */
	public final void setStyle(String style)
	{
		this.style = style;
	}
	
	public abstract void write(BufferedWriter bw, int level )
	throws IOException;

	
}
