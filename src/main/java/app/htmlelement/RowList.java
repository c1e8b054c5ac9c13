/*
 * Keeps an HtmlTable's rows in insertion order and offers their size, an iterator over the live
 * list, and a copy as a fresh array sized to the row count.
 */
package app.htmlelement;

import java.util.ArrayList;
import java.util.Iterator;

class RowList
{

	final HtmlTable table;
	private ArrayList<TableRow> rows;

	RowList(HtmlTable table)
	{
		this.table = table;
		this.rows = new ArrayList<TableRow>();
	}

	public void addItem(TableRow row)
	{
		rows.add(row);
	}

	public int size()
	{
		return rows.size();
	}

	public TableRow [] toArray()
	{
		return rows.toArray(new TableRow [rows.size()]);
	}

	public Iterator<TableRow> iterator()
	{
		return rows.iterator();
	}

}
