/*
 * Searches below an XmlElement without ever testing the root itself. findByName and findByFilter
 * walk all descendants depth-first in document order, passing one shared NodeList2 through the
 * recursion. findByAttribute looks only at direct children.
 */
package app.support;

import app.xml.XmlElement;

public class NodeSearch
{
	public static NodeList2 findByName(XmlElement root, String name)
	{
		return findByName(root, name, new NodeList2());
	}

	private static NodeList2 findByName(XmlElement root, String name, NodeList2 result)
	{
		for (int i=0,n=root.getChildCount();i<n;i++)
		{
			XmlElement node = root.getChild(i);
			if (name.equals(node.getName()))
			{
				result.add(node);
			}
			NodeSearch.findByName(node, name, result);
		}
		return result;
	}

	public static NodeList2 findByAttribute(XmlElement root, String key, String value)
	{
		NodeList2 result = new NodeList2();
		
		for (int i=0,n=root.getChildCount();i<n;i++)
		{
			XmlElement node = root.getChild(i);
			// value must not be null, since equals is called on it.
			if (value.equals(node.getAttribute(key)))
			{
				result.add(node);
			}
		}
		return result;
	}

	public static NodeList2 findByFilter(XmlElement root,NodeFilter filter)
	{
		return findByFilter(root, filter, new NodeList2());
	}

	private static NodeList2 findByFilter(XmlElement root, NodeFilter filter, NodeList2 result)
	{
		for (int i=0,n=root.getChildCount();i<n;i++)
		{
			XmlElement node = root.getChild(i);
			if (filter.accepts(node))
			{
				result.add(node);
			}
			NodeSearch.findByFilter(node, filter, result);
		}
		return result;
	}

	/**
	 * Returns the first accepted descendant in depth-first document order, or null when nothing
	 * matches.
	 */
	public static XmlElement findFirst(XmlElement root, NodeFilter filter)
	{
		XmlElement found = null;
		for (int i=0,n=root.getChildCount();i<n;i++)
		{
			XmlElement node = root.getChild(i);
			if (filter.accepts(node))
			{
				found = node;
				break;
			}
			else 
			{
				found = NodeSearch.findFirst(node, filter);
				if (found!=null)
				{
					break;
				}
			}
		}
		return found;
	}

}
