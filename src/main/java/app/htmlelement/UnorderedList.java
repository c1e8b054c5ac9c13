/*
 * Writes a ul tag around its list items, each one indent level deeper and in insertion order; only
 * ListItem2 instances can be added.
 */
package app.htmlelement;

import app.htmlwriter.HtmlTag;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class UnorderedList extends Element2 implements HtmlNode
{
	private Collection<ListItem2> items = new ArrayList<ListItem2>();
	private String listStyle = null;

	public UnorderedList()
	{
		super();
	}

	/**
	 * The value is passed to HtmlTag.setStyleClass at write time; while it is null, nothing is
	 * set.
	 */
	public void setListStyle(String inListStyle)
	{
		listStyle = inListStyle;
	}
	
	public void addItem(ListItem2 listItem)
	{
		items.add(listItem);
	}

	@Override
	public void write(BufferedWriter bw, int indentLevel) throws IOException
	{
		HtmlTag list = new HtmlTag("ul", 0);

		if (listStyle != null)
		{
			list.setStyleClass(listStyle);
		}

		writeIndent(bw, indentLevel);
		bw.write(list.toHtml() + "\n");

		for (ListItem2 listItem : items)
		{
			listItem.write(bw, indentLevel + 1);
		}
		writeIndent(bw, indentLevel);
		bw.write(list.toEndTag().toHtml() + "\n");
	}
}
