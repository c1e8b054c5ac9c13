/*
 * Models an HTML table with presentation attributes and an ordered list of rows, and writes it as
 * indented markup. The setters that return the table can be chained. write emits the table start
 * tag, then an optional caption, then each TableRow from the RowList one indent level deeper, then
 * the end tag.
 */
package app.htmlelement;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;

import app.htmlwriter.HtmlTag;

public class HtmlTable extends Element2 implements HtmlNode
{

	/**
	 * With these defaults a new table writes width="100%", border="0", cellpadding="0" and
	 * cellspacing="0" until a setter changes them.
	 */
	private static final String DEFAULT_WIDTH = "100%";
	private static final int DEFAULT_BORDER = 0;
	private static final int DEFAULT_CELL_PADDING = 0;
	private static final int DEFAULT_CELL_SPACING = 0;

	private String width;
	private String height;
	private int border;
	private String borderColor;
	private String frame;
	private String rules;
	private int cellPadding;
	private int cellSpacing;
	private String style;
	private String id;
	private String onClick;
	private String onMouseOver;
	/** The table's caption (HTML); null writes none. */
	private String caption;
	/**
	 * The constructor creates it with a back reference to this table; setRows replaces it
	 * wholesale.
	 */
	private RowList rows;

	public HtmlTable()
	{
		this.width = DEFAULT_WIDTH;
		this.height = null;
		this.border = DEFAULT_BORDER;
		this.borderColor = null;
		this.frame = null;
		this.rules = null;
		this.cellPadding = DEFAULT_CELL_PADDING;
		this.cellSpacing = DEFAULT_CELL_SPACING;
		this.style = null;
		this.id = null;
		this.onClick = null;
		this.onMouseOver = null;
		this.rows = new RowList(this);
	}
	
	public final HtmlTable setWidth(String width)
	{
		this.width = width;
		return this;
	}

	public final void setHeight(String height)
	{
		this.height = height;
	}

	public HtmlTable setBorder(int border)
	{
		this.border = border;
		return this;
	}

	public void setBorderColor(String borderColor)
	{
		this.borderColor = borderColor;
	}

	public void setFrame(String frame)
	{
		this.frame = frame;
	}

	public void setRules(String rules)
	{
		this.rules = rules;
	}

	public int getCellPadding()
	{
		return cellPadding;
	}

	public HtmlTable setCellPadding(int cellPadding)
	{
		this.cellPadding = cellPadding;
		return this;
	}

	public int getCellSpacing()
	{
		return cellSpacing;
	}

	public HtmlTable setCellSpacing(int cellSpacing)
	{
		this.cellSpacing = cellSpacing;
		return this;
	}

	/**
	 * Rows are kept in insertion order, which is the order write emits them.
	 */
	public void addRow(TableRow row)
	{
		rows.addItem(row);
	}

	public RowList getRows()
	{
		return rows;
	}

	public void setRows(RowList rows)
	{
		this.rows = rows;
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public HtmlTable setId(String id)
	{
		this.id = id;
		return this;
	}

	public HtmlTable setCaption(String caption)
	{
		this.caption = caption;
		return this;
	}

	public HtmlTable setOnClick(String onClick)
	{
		this.onClick = onClick;
		return this;
	}

	public HtmlTable setOnMouseOver(String onMouseOver)
	{
		this.onMouseOver = onMouseOver;
		return this;
	}

	public HtmlTable setStyle(String style)
	{
		this.style = style;
		return this;
	}

	@Override
	public void write(BufferedWriter writer, int tabCount) throws IOException
	{
		HtmlTag tag = new HtmlTag("table", HtmlTag.START_TAG);
		if (width != null) {
			tag.setAttribute("width", width);
		}
		if (height != null) {
			tag.setAttribute("height", height);
		}
		// The border is always written, 0 included, because "0" is not empty; bordercolor, frame
		// and rules pass through setAttribute, which drops them while they are null.
		tag.setAttribute("border", "" + border);
		tag.setAttribute("bordercolor", borderColor);
		tag.setAttribute("frame", frame);
		tag.setAttribute("rules", rules);
		// -1 leaves the attribute out
		if (cellPadding != -1) {
			tag.setAttribute("cellpadding", "" + cellPadding);
		}
		if (cellSpacing != -1) {
			tag.setAttribute("cellspacing", "" + cellSpacing);
		}
		if (id != null) {
			tag.setAttribute("id", id);
		}
		if (style != null) {
			tag.setAttribute("style", style);
		}
		if (onClick != null) {
			tag.setAttribute("onclick", onClick);
		}
		if (onMouseOver != null) {
			tag.setAttribute("onmouseover", onMouseOver);
		}
		writeIndent(writer, tabCount);
		writer.write(tag.toHtml() + "\n");
		// The caption is inserted as given, without escaping, on its own line one level deeper
		// than the table tag.
		if (caption != null) {
			writeIndent(writer, tabCount + 1);
			writer.write("<caption>" + caption + "</caption>\n");
		}

		// The raw iterator is cast to TableRow, which holds because RowList stores only TableRow
		// items.
		Iterator iterator = rows.iterator();
		while (iterator.hasNext()) {
			((TableRow)iterator.next()).write(writer, tabCount + 1);
		}

		writeIndent(writer, tabCount);
		writer.write(tag.toEndTag().toHtml() + "\n");
	}

}
