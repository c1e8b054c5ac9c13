package app.markup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// A class that maintains a collection of Node2 references
//
public class NodeList2
{
	// The collection of nodes
	private List<Node2> items;

	// Add an item to the collection
	public void add( Node2 item )
	{
		items.add( item );
	}

	// Remove an item from the collection
	public void remove( Node2 item )
	{
		items.remove( item );
	}

	// Remove the item at the specified index in the collection
	public void removeAt( int i )
	{
		// Takes an int, so it removes by position. A Node2 argument picks remove(Node2) instead.
		items.remove( i );
	}

	// Get the number of items in the collection
	public int size()
	{
		return items.size();
	}

	// Find and return all the elements having the specified label in the collection
	public Node2[] findByLabel( String label )
	{
		ArrayList list = new ArrayList();
		for(Node2 item : items)
		{
			// A null label argument throws here. Nodes whose own label is null never match.
			if(label.equals(item.getLabel()))
				list.add(item);
		}
		if(!list.isEmpty())
			return (Node2[]) list.toArray(new Node2[list.size()]);
		// Returns null, not an empty array, when nothing matches.
		return null;
	}

	// Return true if the collection is empty, or false otherwise
	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	// Get the item at the specified position in the collection
	public Node2 get( int i )
	{
		return items.get( i );
	}

	// Get the position of a specified item in the collection, or -1 if not found
	public int indexOf( Node2 item )
	{
		return items.indexOf( item );
	}

	// Return a Node2 array of the items in the collection
	public Node2[] toArray()
	{
		return items.toArray( new Node2[items.size()] );
	}

	// Add all elements in the specified NodeList2 to this one
	public void addAll( NodeList2 list )
	{
		// Appends the other list's nodes in order. The parent links of those nodes are not
		// changed.
		items.addAll(list.items);
	}

	// Clear the contents of this NodeList2
	public void clear()
	{
		items.clear();
	}

	// NodeList2 constructor
	public NodeList2()
	{
		items = new ArrayList<Node2>();
	}

	/**
	 * Returns the live backing list, so changes made through it change this NodeList2.
	 */
	public Collection<Node2> asCollection()
	{
		return items;
	}
}
