/*
 * Gives the ItemProvider the rows of one TriggerList as Node2 items, copied into a new list on
 * each call, so later changes to that list leave the row array untouched.
 */
package app.trigger.editor;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

class RowProvider
extends ItemProvider
{
	RowProvider( TriggerList owner )
	{
		this.owner = owner;
	}

	@Override
	public List<Node2> getNodes()
	{
		List<Node2> nodes = new ArrayList<Node2>();
		
		HostedStyleProvider[] rows = this.owner.getRows();
		if ( rows != null && rows.length > 0 )
		{
			for ( HostedStyleProvider row : rows )
			{
				nodes.add( row );
			}
		}
		
		// Callers get null, not an empty list, when the row array is null or holds no rows.
		if ( !nodes.isEmpty() )
		{
			return nodes;
		}
		else
		{
			// no row
			return null;
		}
	}

	final TriggerList owner;
}
