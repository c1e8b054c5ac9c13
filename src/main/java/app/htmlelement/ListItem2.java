/*
 * Writes an li tag around its Element2 children, each one indent level deeper; the style stored by
 * the container is not written. UnorderedList writes these items inside a list.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class ListItem2 extends Container2
{
	
	public void write(BufferedWriter bw, int indentLevel)
			throws IOException
	{
		HtmlTag listItem = new HtmlTag("li", 0);
	
		writeIndent(bw, indentLevel);
		bw.write(listItem.toHtml() + "\n");
	
		HtmlNode[] children = getChildren();
		if (children != null)
		{
			for (HtmlNode child : children)
			{
				if (child instanceof Element2)
				{
					((Element2)child).write(bw, indentLevel + 1);
				}
			}
		}
		
		writeIndent(bw, indentLevel);
		bw.write(listItem.toEndTag().toHtml() + "\n");
	}
}
