/*
 * Orders favorite connector nodes by name ignoring case, for sorting in ConnectorListModel.reload;
 * a null name would throw.
 */
package app.diagram.link2;

import java.util.Comparator;

import app.diagram7.DiagramNode;

class NameComparator
	implements Comparator
{
	final ConnectorListModel owner;

	NameComparator(ConnectorListModel owner)
	{
		this.owner = owner;
	}

	public int compare(Object first, Object second)
	{
		return ((DiagramNode) first).getName().compareToIgnoreCase(((DiagramNode) second).getName());
	}
}
