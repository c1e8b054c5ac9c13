/*
 * Writes a p tag with optional class, id and inline style attributes around its Element2 children,
 * each one indent level deeper. The class is fixed at construction, while id and inline style can
 * be set until write. Each attribute is left out while null.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class Paragraph2 extends Container2 implements HtmlNode
{
	private final String cssClass;
	private String id;
	private String inlineStyle;

	public Paragraph2()
	{
		// A paragraph built this way gets no class attribute.
		this(null);
	}

	public Paragraph2 (String cssClass)
	{
		this.cssClass = cssClass;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	/** Sets the paragraph's inline style attribute.
	 * Css classes are preferable where possible.
	 */
	public void setInlineStyle(String inlineStyle)
	{
		this.inlineStyle = inlineStyle;
	}

	public void write(BufferedWriter bw, int level) throws IOException
	{
		HtmlTag p = new HtmlTag("p", 0);
		
		if (cssClass != null) p.setAttribute("class", cssClass);
		if (id != null) p.setAttribute("id", id);
		// The value from setInlineStyle is used here; this class does not write the inherited
		// setStyle value.
		if (inlineStyle != null) p.setAttribute("style", inlineStyle);
		
		writeIndent(bw, level);
		bw.write(p.toHtml() + "\n");
		
		HtmlNode[] children = getChildren();
		if ( children != null )
		{
			for (HtmlNode child : children)
			{
				if (child instanceof Element2)
					((Element2)child).write(bw, level + 1);
			}
		}
		
		writeIndent(bw, level);
		bw.write(p.toEndTag().toHtml() + "\n");
	}
	
}
