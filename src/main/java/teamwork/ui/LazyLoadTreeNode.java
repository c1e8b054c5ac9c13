package teamwork.ui;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Generic base class for trees whose children are loaded on first access.
 */
public abstract class LazyLoadTreeNode extends DefaultMutableTreeNode
{
	/**
	 * Starts false; getChildAt and getChildCount fill the children on their first call, and
	 * setLoaded(false) makes the next call load them again.
	 */
	private boolean loaded;
	
	
	/**
	 * Set to true if list has been loaded.
	 */
	public void setLoaded(boolean loaded)
	{
		this.loaded = loaded;
	}
	
	/**
	 * Return true if child nodes have been loaded.
	 */
	public boolean isLoaded()
	{
		return loaded;
	}
	
	/**
	 * Load the children once, keeping existing nodes that match an item.
	 */
	private void loadChildren()
	{
		if (!loaded)
		{
			// The flag is set before getItems is called, because getItems and createNode may call
			// getChildCount or getChildAt, and those calls must not start a second load.
			loaded = true;
		}
		else
		{
			return;
		}
		
		Object[] items = getItems();

		if (items != null) 
		{
			ArrayList list = new ArrayList();
			
			// Add new items.
	        for (int i = 0; i < items.length; i++)
	        {   
	        	DefaultMutableTreeNode node = null;
	        	// Children left from an earlier load are matched first, so nodes that are already
	        	// shown are kept and their own loaded state stays the same.
	        	int count = getChildCount();
	        	
	        	for (int j = 0; j < count; j++) 
	        	{
	        		DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)getChildAt(j);
	        		
	        		if (matches(childNode, items[i]))
	        		{
						node = childNode;
						list.add(node);
	 	        		break;
	        		}
	        	}

	        	// If no match found, then add node.
	        	if (node == null)
	        	{
	        		// A null from createNode drops the item, so there can be fewer children than
	        		// items.
	        		DefaultMutableTreeNode item = createNode(items[i]);
	        		
	        		if (item != null)
	        		{
	        			list.add(item);
	        		}
	        	}
	        }
	        
	        // All children are replaced by the new list in item order, so children that match no
	        // item are removed.
	        removeAllChildren();
			
	        int size = list.size();
			
			for (int i = 0; i < size; i++)
			{
				add((MutableTreeNode)list.get(i));
			}
		}
		else
		{
			// A null item array means no children.
			removeAllChildren();
		}
	}
	
	/**
	 * Return true if node matches item.
	 * @param node The tree node to match against.
	 * @param item The potential source object for the node.
	 */
	protected boolean matches(DefaultMutableTreeNode node, Object item)
	{
		// The item must not be null, because equals is called on it; the node's user object may be
		// null.
		if (item.equals(node.getUserObject()))
		{
			return true;
		}
		return false;
	}

	/**
	 * @return Return an array of objects for the children of this node.
	 */
	protected abstract Object[] getItems();
	
	/**
	 * Create a new node of the appropriate type for specified data item.
	 * @param item The model data element represented by the tree node.
	 * @return Returns a newly created node for the data item.
	 */
	protected abstract DefaultMutableTreeNode createNode(Object item);
	
	@Override 
	public TreeNode getChildAt(int index)
	{
		loadChildren();
		return super.getChildAt(index);
	}

	@Override 
	public int getChildCount()
	{
		loadChildren();
		return super.getChildCount();
	}
	
	@Override 
	public boolean isLeaf()
	{
		// Before loading, the node is a leaf when getItems gives null or an empty array, so the
		// tree can draw it without creating its children.
		if (!loaded)
		{
			Object[] items = getItems();
			return (items == null || items.length < 1);
		}
		else
		{
			return super.isLeaf();
		}
	}
}
