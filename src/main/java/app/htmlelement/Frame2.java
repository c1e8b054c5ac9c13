/*
 * Writes one frame tag with src and name attributes and an optional scrolling attribute; write
 * emits no end tag and no children.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class Frame2 extends Element2 implements HtmlNode
{
	private String src;
	private String name;
	private String scrolling;

	/**
	 * Leaves scrolling null, so no scrolling attribute is written unless setScrolling is called
	 * later.
	 */
	public Frame2(String src, String name)
	{
		this(src, name, null);
	}

	public Frame2(String src, String name, String scrolling)
	{
		this.src = src;
		this.name = name;
		this.scrolling = scrolling;
	}

	public void setScrolling(String scrolling)
	{
		this.scrolling = scrolling;
	}

	public void write(BufferedWriter bw, int indentLevel)
			throws IOException
	{
		HtmlTag frame = new HtmlTag("frame", 2);
		frame.setAttribute("src", src);
		frame.setAttribute("name", name);
	
		if (scrolling != null)
		{
			frame.setAttribute("scrolling", scrolling);
		}
		writeIndent(bw, indentLevel);
		bw.write(frame.toHtml() + "\n");
	}
}
