/*
 * Writes a tr element, always passing its id, style and class to the tag, then writes each stored
 * cell one indent level deeper. Cells are appended through addCell or its alias add, both of which
 * return the row for chaining, and are written in insertion order.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;

public class TableRow extends Element2
{
	public static final String TABLE_HEADER = "TableHeader";   
	public static final String SUBTABLE_HEADER = "SubtableHeader";   
	public static final String TABLE_ROW_1 = "TableRow1";   
	public static final String TABLE_ROW_2 = "TableRow2";   
	
	private String id;
	private String style = null;
	private String cssClass = "";
	/**
	 * Holds only TableCell objects, so every cell is an Element2 and gets written.
	 */
	private RowCellList cells = new RowCellList();

	public TableRow()
	{
		super();
	}
	
	public TableRow(String inCssClass)
	{
		super();
		this.cssClass = inCssClass;
	}
	
	public final void setId(String inId)
	{
		id = inId;
	}
	
	public final void setStyle(String inStyle)
	{
		this.style = inStyle;
	}
	public final void setCssClass(String inCssClass)
	{
		this.cssClass = inCssClass;
	}
	
	
	/**
	 * Duplicates are kept, so a cell added twice is written twice, and getCellCount counts each
	 * addition.
	 */
	public TableRow addCell(TableCell cell)
	{
		cells.add(cell);
		return this;
	}
	
	public TableRow add(TableCell cell)
	{
		return addCell(cell);
	}

	public int getCellCount()
	{
		return cells.size();
	}

	@Override
	public void write(BufferedWriter bw, int indentLevel) throws IOException
	{
		HtmlTag row = new HtmlTag("tr", 0);
		// id and style start null and class starts empty; all three are passed whether or not they
		// were set.
		row.setAttribute("id", id);   
		row.setAttribute("style", style);
		row.setAttribute("class", cssClass);

		writeIndent(bw, indentLevel);
		bw.write(row.toHtml() + "\n");

		Iterator cellIter;
		cellIter = cells.iterator();		
		while (cellIter.hasNext())
		{
			Object cell = cellIter.next();
			if (cell instanceof Element2)
			{
				((Element2)cell).write(bw, indentLevel + 1); 
			}
		}
		
		writeIndent(bw, indentLevel);
		bw.write(row.toEndTag().toHtml() + "\n");
	}


}
