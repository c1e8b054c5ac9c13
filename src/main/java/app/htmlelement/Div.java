/*
 * Renders a div with style, class and id attributes and an optional onmouseover handler, then
 * writes each Element2 child one indent level deeper. The handler text is stored as given and
 * becomes an attribute only when non-null.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class Div extends Container2 implements HtmlNode
{
	public static final String PROJECT_NAME = "ProjectName";
	public static final String HEADER_TEXT = "HeaderText";
	
	private String cssClass = "";
	private String id = "";
	private String onMouseOver = null;

	public Div()
	{
		super();
	}
	
	public Div(String cssClass)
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
	
	/**
	 * Expects the JavaScript call text itself, e.g. "highlight(this)", which becomes the
	 * onmouseover value.
	 */
	public void setOnMouseOver(String inJsFunctionCallText)
	{
		onMouseOver = inJsFunctionCallText;
	}
	
	public void write(BufferedWriter bw, int level)
			throws IOException
	{
		HtmlTag div = new HtmlTag("div", 0);
		
		// Style, class and id are always passed, including their empty-string defaults.
		div.setAttribute("style", getStyle());
		div.setAttribute("class", cssClass);
		div.setAttribute("id", id);
		if (onMouseOver != null)
		{
			div.setAttribute("onmouseover", onMouseOver);
		}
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
