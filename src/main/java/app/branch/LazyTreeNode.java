/*
 * Tree node that builds its children on first access from fetchItems and createNode, which
 * subclasses supply. getChildAt and getChildCount trigger the build. isLeaf answers before loading
 * by calling fetchItems directly. Calling setLoaded(false) makes the next access rebuild the
 * children, reusing existing nodes whose user objects still match.
 */
package app.branch;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public abstract class LazyTreeNode extends DefaultMutableTreeNode
{
	private boolean loaded;

	public void setLoaded( boolean loaded )
	{
		this.loaded = loaded;
	}

	public boolean isLoaded()
	{
		return this.loaded;
	}

	// Builds the children once, reusing existing nodes that match a fetched item
	private void loadChildren()
	{
		if( this.loaded ) {
			return;
		}
		// The flag is set before fetching, so the getChildCount and getChildAt calls inside the
		// loop return at once instead of recursing.
		this.loaded = true;

		Object[] userObjects = fetchItems();

		if( userObjects != null )
		{
			ArrayList<DefaultMutableTreeNode> newChildren = new ArrayList<>();

			for( Object userObject : userObjects )
			{
				DefaultMutableTreeNode foundChild = null;

				int childCount = getChildCount();
				for( int i = 0; i < childCount; i++ )
				{
					DefaultMutableTreeNode child = (DefaultMutableTreeNode)getChildAt( i );

					if( matchesChild( child, userObject ) )
					{
						foundChild = child;
						newChildren.add( foundChild );
						break;
					}
				}

				// Example: existing children A and B, fetched items B and C, give the children B
				// (the same node object) and a new node for C; A is dropped. A null from
				// createNode drops that item.
				if( foundChild == null )
				{
					DefaultMutableTreeNode newChild = createNode( userObject );
					if( newChild != null ) {
						newChildren.add( newChild );
					}
				}

			}

			removeAllChildren();
			int size = newChildren.size();
			for( int i = 0; i < size; i++ )
			{
				MutableTreeNode newChild = newChildren.get( i );
				add( newChild );
			}
		} else {
			removeAllChildren();
		}
	}

	/**
	 * Matching defaults to equals on the user object; subclasses may override it.
	 */
	protected boolean matchesChild( DefaultMutableTreeNode child, Object userObject )
	{
		return userObject.equals( child.getUserObject() );
	}

	protected abstract Object[] fetchItems();

	protected abstract DefaultMutableTreeNode createNode( Object userObject );

	@Override
	public TreeNode getChildAt( int childIndex )
	{
		loadChildren();
		return super.getChildAt( childIndex );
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
		// Before loading, each call fetches again without caching; null or empty means leaf.
		if( !this.loaded )
		{
			Object[] userObjects = fetchItems();

			return (userObjects == null) || (userObjects.length < 1);
		}

		return super.isLeaf();
	}
}
