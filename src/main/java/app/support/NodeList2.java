/*
 * Thin wrapper around a list of XmlElements that NodeSearch fills; getItems hands out the live
 * list, and setItems stores the given list itself.
 */
package app.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlElement;

public class NodeList2
{
	private List items = new ArrayList();

	public void add(XmlElement node)
	{
		items.add(node);
	}
	
	public Iterator iterator()
	{
		return items.iterator();
	}
	
	public int size()
	{
		return items.size();
	}
	
	public List getItems()
	{
		return items;
	}
	public void setItems(List items2)
	{
		items = items2;
	}
}
