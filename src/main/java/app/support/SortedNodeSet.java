/*
 * Holds XmlElements in a set; when built with a comparator, iteration follows that comparator's
 * order, and elements that compare as equal are stored once.
 */
package app.support;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import app.xml.XmlElement;

public class SortedNodeSet
{
	private Set items;

	public SortedNodeSet(String id)
	{
		items = new TreeSet(new NodeComparator(this,id));
		items = new HashSet();
	}

	public SortedNodeSet(Comparator comp)
	{
		if (comp!=null)
		{
			items = new TreeSet(comp);
		}
	}
	
	public void add(XmlElement node)
	{
		items.add(node);
	}

	public Iterator iterator()
	{
		return items.iterator();
	}
}
