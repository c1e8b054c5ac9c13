/*
 * Writes a frameset tag with rows, cols and an optional onload, then writes nested framesets and
 * frames one indent level deeper before the end tag. rows, cols and onload are fixed at
 * construction. The child list is created by the first addChild.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

public class FrameSet extends Element2 implements HtmlNode
{
	private final String rows;
	private final String cols;
	private final String onload;
	private ArrayList children;

	public FrameSet(String rows, String cols, String onload)
	{
		this.rows = rows;
		this.cols = cols;
		this.onload = onload;
	}

	/**
	 * Any HtmlNode is accepted here, but write outputs only FrameSet and Frame2 children.
	 */
	public void addChild(HtmlNode frameElement)
	{
		if (children == null)
		{
			children = new ArrayList();
		}
		children.add(frameElement);
	}

	public void write(BufferedWriter bw, int indentLevel)
			throws IOException
	{
		HtmlTag frameset = new HtmlTag("frameset", 0);
		frameset.setAttribute("rows", rows);
		frameset.setAttribute("cols", cols);
		if (onload != null)
		{
			frameset.setAttribute("onload", onload);
		}
		
		writeIndent(bw, indentLevel);
		bw.write(frameset.toHtml() + "\n");		
		
		// only nested framesets and frames are written
		for (Object child: children)
		{
			if (child instanceof FrameSet || child instanceof Frame2)
			((Element2)child).write(bw, indentLevel + 1);
		}
		writeIndent(bw, indentLevel);
		bw.write(frameset.toEndTag().toHtml() + "\n");		
	}
}
