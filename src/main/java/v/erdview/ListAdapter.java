/*
 * Lists the owning list's rows as nodes, reading from a copy of its row array, and returns null
 * rather than an empty list when there are no rows.
 */
package v.erdview;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

class ListAdapter extends ItemProvider
{
	final RowList owner;

	ListAdapter(RowList owner)
	{
		this.owner = owner;
	}

	@Override
	public List<Node2> getNodes()
	{
		List<Node2> nodes = new ArrayList<Node2>();
		VirtualComponent[] items = owner.copyItems();

		if (items != null && items.length > 0)
		{

			for (VirtualComponent vc : items)
			{
				nodes.add(vc);
			}

		}
		return !nodes.isEmpty() ? nodes : null;
	}

}
