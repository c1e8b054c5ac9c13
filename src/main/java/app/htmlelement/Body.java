/*
 * Renders a page body as a body tag with an optional inline style and an accumulated onload
 * script, then writes each Element2 child one indent level deeper. Scripts given to either add
 * method are joined into one string, which write emits as the onload attribute.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class Body extends Container2
{
	private String onLoadScript;
	
	public void addOnLoad(String js)
	{
		appendOnLoad(js);
	}

	/**
	 * Joins with no separator, so "a();" then "b();" gives "a();b();"; callers supply their own
	 * semicolons.
	 */
	public void appendOnLoad(String js)
	{
		if (onLoadScript == null)
		{
			onLoadScript = js;
		}
		else
		{
			onLoadScript += js;
		}
	}

	public void write(BufferedWriter bw, int level)
			throws IOException
	{
		HtmlTag bodyTag = new HtmlTag("body", 0);
		String style = getStyle();
		// An empty style string, the inherited default, leaves the attribute off.
		if (style != null && style.length() > 0)
		{
			bodyTag.setAttribute("style", getStyle());
		}
		if (onLoadScript != null)
		{
			bodyTag.setAttribute("onload", onLoadScript);
		}
		
		
		writeIndent(bw, level);
		bw.write(bodyTag.toHtml() + "\n");
		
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
		bw.write(bodyTag.toEndTag().toHtml() + "\n");
		
	}

	
}
