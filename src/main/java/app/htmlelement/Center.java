/*
 * Wraps its children in a center tag with no attributes and writes each Element2 child one indent
 * level below the opening and closing tags.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class Center extends Container2 implements HtmlNode
{

	public Center()
	{
		super();
	}

	/**
	 * Starts the container with one child already added.
	 */
	public Center(HtmlNode child)
	{
		super();
		addChild(child);
	}
	
	public void write(BufferedWriter bw, int level)
			throws IOException
	{
		HtmlTag div = new HtmlTag("center", 0);

		writeIndent(bw, level);
		bw.write(div.toHtml() + "\n");
		
		HtmlNode[] children = getChildren();
		if (children != null)
		{
			for (HtmlNode child : children)
			{
				if (child instanceof Element2)
				{
					((Element2)child).write(bw, level + 1);
				}
			}
		}
		
		writeIndent(bw, level);
		bw.write(div.toEndTag().toHtml() + "\n");
		
	}

}
