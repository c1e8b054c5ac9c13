/*
 * Backs the favorites list with a snapshot array of the registry's connector nodes, sorted by name
 * ignoring case. reload rebuilds the snapshot from LineEndRegistry and can notify listeners;
 * refresh only notifies, for entries that changed in place.
 */
package app.diagram.link2;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractListModel;

import app.diagram7.DiagramNode;

class ConnectorListModel extends AbstractListModel
{
	final FavoritesDialog owner;
	private DiagramNode[] connectors = null;

	ConnectorListModel(FavoritesDialog owner)
	{
		super();
		this.owner = owner;
		// No event is fired here, since no list is attached to the model yet.
		reload(false);
	}

	public void refresh()
	{
		// Keeps the current array and order; it only tells the list to repaint every row.
		fireContentsChanged(this, 0, getSize()-1);
	}

	public void reload(boolean fireChange)
	{
		LineEndRegistry registry = LineEndRegistry.INSTANCE;
		int count = registry.count();
		ArrayList list = new ArrayList(count);
		if (count > 0)
		{
			// Sort the connectors into name order.
			DiagramNode[] regConnectors = registry.lineEnds();
			for (DiagramNode connector: regConnectors)
				list.add(connector);

			if (count > 1)
				Collections.sort(list, new NameComparator(this));
		}

		this.connectors = new DiagramNode[count];
		list.toArray(this.connectors);

		if (fireChange)
			fireContentsChanged(this, 0, count-1);
	}

	public int getSize()
	{
		return this.connectors.length;
	}

	public Object getElementAt(int index)
	{
		return this.connectors[index];
	}
}
