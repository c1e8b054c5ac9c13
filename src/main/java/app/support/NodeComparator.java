/*
 * Orders XmlElements by comparing the string values of their attribute named key; owner is stored,
 * but compare does not use it.
 */
package app.support;

import java.util.Comparator;

import app.xml.XmlElement;

class NodeComparator implements Comparator
{
	public String key;
	final SortedNodeSet owner;

	public NodeComparator(SortedNodeSet owner, String key)
	{
		this.owner = owner;
		this.key = key;
	}
	
	public int compare(Object o1, Object o2)
	{
		XmlElement n1 = (XmlElement)o1;
		XmlElement n2 = (XmlElement)o2;
		
		return n1.getAttribute(key).compareTo(n2.getAttribute(key));
	}

}
