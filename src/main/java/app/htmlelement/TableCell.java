/*
 * Writes a td cell with attributes from the stored class, style, colspan, id, width and alignment,
 * then writes its child nodes one indent level deeper. A tooltip, when set, adds mouse handlers
 * and a content attribute and merges a background-image declaration into the inline style. The
 * with methods return the cell for chaining and the plain setters do not; setWidth delegates to
 * withWidth, so both store the same field.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;

public class TableCell extends Container2
{
   public static final String TABLE_HEADER_LINE = "TableHeaderLine";
   public static final String TABLE_HEADER_LINE_1 = "TableHeaderLine1";
   public static final String TABLE_HEADER_LINE_2 = "TableHeaderLine2";
   public static final String TABLE_CONTENT = "TableContent";
   @Deprecated public static final String TABLE_CELL_SPACE_5PX = "TableCellSpaceHolder5Px";
   @Deprecated public static final String TABLE_CELL_SPACE_10PX = "TableCellSpaceHolder10Px";
   @Deprecated public static final String TABLE_CELL_SPACE_18PX = "TableCellSpaceHolder18Px";
   @Deprecated public static final String TABLE_CELL_SPACE_20PX = "TableCellSpaceHolder20Px";
   public static final String TABLE_CELL_SPACE_25PERCENT = "TableCellSpaceHolder25Percent";
   public static final String TABLE_CELL_SPACE_5PX_TALL = "TableCellSpaceHolder5PxTall";
   public static final String TABLE_CELL_SPACE_1PX_TALL = "TableCellSpaceHolder1PxTall";
   public static final String TABLE_FOOTER = "TableFooter";
   public static final String CATEGORY = "Category";
   public static final String HEADER_LINE_1 = "HeaderLine1";
   public static final String HEADER_LINE_2 = "HeaderLine2";
   public static final String HEADER_LINE_3 = "HeaderLine3";
   public static final String FOOTER_LINE = "FooterLine";

	private String cssClass = "";
	private String style2 = null;
	/**
	 * Zero means no colspan attribute is written.
	 */
	private int colSpan = 0;
	private String width = null; 
	private String id = null;
	private String align = null;
	private String tooltipContent = null;
	private String tooltipBackground = null;

	public TableCell()
	{
		super();
	}   
	
	public TableCell(String inCssClass)
	{
		super();
		this.cssClass = inCssClass;
	}
	
	public TableCell(String inCssClass, int inColSpan)
	{
		super();
		this.cssClass = inCssClass;
		this.colSpan = inColSpan;
	}
	
	
	
	public void setCssClass(String cssClass) 
	{
		this.cssClass = cssClass;
	}
	
	public int getColSpan()
	{
		return colSpan;
	}

	public void setColSpan(int colSpan)
	{
		this.colSpan = colSpan;
	}
	
	/**
	 * Stores a second inline style; write merges it with any tooltip background and sets the
	 * result as the style attribute.
	 */
	public TableCell withStyle(String inStyle2)
	{
	    this.style2 = inStyle2;
        return this;
    }
	
	public void setWidth(String inWidth)
	{
		withWidth(inWidth);
	}

	public TableCell withWidth(String inWidth)
	{
	    this.width = inWidth;
        return this;
    }

	public TableCell withId(String inId) 
	{
	    this.id = inId;
        return this;
    }

	public void setAlign(String inAlign)
	{
	    this.align = inAlign;
	}

	/**
	 * The image name becomes the url in the background declaration and the content becomes the
	 * docContent attribute; both are used only when the content is non-null.
	 */
	public void setTooltip(String inContent, String inImgName)
	{
	    this.tooltipContent = inContent;
		this.tooltipBackground = inImgName;
	}

	
	/**
	 * Adds an HtmlText child instead of setting an attribute on the td itself.
	 */
	public void addAttribute(String inName, String inValue) 
	{
		addChild(new HtmlText(inName, inValue));	
	}
	
	public void addFlag(String inFlag) 
	{
		addChild(new HtmlText(inFlag));	
	}

	
	public void write(BufferedWriter bw, int level)
			throws IOException
	{
		HtmlTag td = new HtmlTag("td", 0);
		
		// The container style is set first; a non-null merged inline style further down sets the
		// style attribute again.
		td.setAttribute("style", getStyle());
		td.setAttribute("class", cssClass);
		String inlineStyle = this.style2;
		// a cell with a tooltip shows its image in the top right corner
		if (tooltipContent != null) 
		{
			td.setAttribute("relativeBounds", "1");
			td.setAttribute("docContent", tooltipContent);
			td.setAttribute("onmouseover", "showTooltip(this)");
			td.setAttribute("onmouseout", "hideTooltip()");
			String background = new StringBuilder()
				.append("background-image: url('").append(tooltipBackground).append("'); ")
				.append("background-repeat: no-repeat; ")
				.append("background-attachment: scroll;")
				.append("background-position: right top; ")
            .append("background-color: inherit;")
			.toString();
            // Worked cases: with style2 "color: red" the result is "color: red; background-image:
            // ...". With "color: red;" no separator is added. With null the background is used
            // alone.
            if (inlineStyle == null)
			{
				inlineStyle = background;
			}
			else if (inlineStyle.endsWith(";"))
			{
				inlineStyle += background;
			}
			else
			{
				inlineStyle += "; " + background;
			}
		}
		if (colSpan != 0)
		{
			// An int such as 3 becomes the text "3" through string concatenation.
			td.setAttribute("colSpan", "" + colSpan);
		}
		if (id != null)
		{
			td.setAttribute("id", id);
		}
      
      if (inlineStyle != null)
		{
			td.setAttribute("style", inlineStyle);
		}

		if (width != null)
		{
			td.setAttribute("width", width);
		}
		
		if (align != null)
		{
			td.setAttribute("align", align);
		}
		writeIndent(bw, level);
		bw.write(td.toHtml() + "\n");
		
		HtmlNode[] children = getChildren();
		if (children != null)
		{
			for (HtmlNode child : children)
			{
				// Content children that are not Element2 instances are skipped.
				if (child instanceof Element2)
				{
					((Element2)child).write(bw, level + 1);
				}
			}
		}
		
		writeIndent(bw, level);
		bw.write(td.toEndTag().toHtml() + "\n");
		
	}

	/** Writes the text as the cell's content, HTML-escaped. */
	public void setText(String text)
	{
		addChild(new HtmlText(text));
	}
}
