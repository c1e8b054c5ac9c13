/*
 * Renders a canvas element with style, class and id attributes plus optional width and height,
 * then writes each Element2 child one indent level deeper before closing the tag. The setters only
 * store values, and write reads them, so they can change at any time before writing.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class Canvas2 extends Container2 implements HtmlNode
{
	public static final String PROJECT_NAME = "ProjectName";
	public static final String HEADER_TEXT = "HeaderText";
	
	private String cssClass = "";
	private String id = "";
	private String width;
	private String height;

	public Canvas2()
	{
		super();
	}
	
	public Canvas2(String cssClass)
	{
		super();
		this.cssClass = cssClass;
	}
	
	public void setCssClass(String cssClass) 
	{
		this.cssClass = cssClass;
	}
	
	public String getCssClass() 
	{
		return cssClass;
	}
	
	public String getId()
	{
		return id;
	}
	
	
	public void setId(String inId) 
	{
		id = inId;
	}
	
	
	
	final public void setWidth(String inWidth) 
	{
		width = inWidth;
	}
	
	final public void setHeight(String inHeight) 
	{
		height = inHeight;
	}
	
	public void write(BufferedWriter bw, int level)
			throws IOException
	{
		HtmlTag div = new HtmlTag("canvas", 0);
		// Style, class and id are always passed, even as their empty-string defaults; width and
		// height are added only once set.
		div.setAttribute("style", getStyle());
		div.setAttribute("class", cssClass);
		div.setAttribute("id", id);
		if ( width != null )
		{
			div.setAttribute("width", width);
		}
		if ( height != null )
		{
			div.setAttribute("height", height);
		}
		writeIndent(bw, level);
		bw.write(div.toHtml() + "\n");
		
		HtmlNode[] children = getChildren();
		if (children != null)
		{
			for (HtmlNode child : children)
			{
				// Children that are not Element2 instances are skipped and produce no output.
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
