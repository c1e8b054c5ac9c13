package app.model16;

import app.imports3.EntryStack;
import app.model11.ItemNode;

/**
 * This is the ModelElement2 implementation of an attribute node.
 */
public class AttributeImpl2 extends ItemNode implements ModelElement2
{
	public EntryStack[] getItems()
	{
		// The node value is expected to be an EntryStack array; any other value fails the cast.
		return (EntryStack[]) super.getValue();
	}

	public void setItems(EntryStack[] names)
	{
		super.setValue(names);
	}

	/**
	 * Appends an item to the array of items.
	 */
	public void addItem(EntryStack item)
	{
		// Each add copies into a new array one slot longer, and a null array counts as empty.
		EntryStack[] oldItems = getItems();
		EntryStack[] newItems = null;
		if (oldItems == null)
		{
			newItems = new EntryStack[] { item };
		}
		else
		{
			newItems = new EntryStack[oldItems.length + 1];
			System.arraycopy(oldItems, 0, newItems, 0, oldItems.length);
			newItems[newItems.length - 1] = item;
		}
		setItems(newItems);
	}
}
